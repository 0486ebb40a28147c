/*
 * Input type tagged "caixaDeExclusao" with no fields of its own. Its builder copies the inherited
 * component and input settings into a new instance on each montar call.
 */
package br.info.free.agendamedica.componente;

public class CaixaDeExclusao extends Entrada
{
    final String TIPO = "caixaDeExclusao";

    @Override
    public String getTIPO()
    {
        // Returns the literal directly, so the TIPO field has no effect on what this method
        // reports.
        return "caixaDeExclusao";
    }

    public static class Construtor extends Entrada.Construtor<CaixaDeExclusao.Construtor> implements Montavel<CaixaDeExclusao>
    {
        @Override
        public CaixaDeExclusao montar()
        {
            // Fields are copied one by one, so a field added to the builder must also be copied
            // here or the built object keeps that field's default.
            CaixaDeExclusao caixaDeExclusao = new CaixaDeExclusao();

            caixaDeExclusao.nome = this.nome;
            caixaDeExclusao.visivel = this.visivel;
            caixaDeExclusao.transparencia = this.transparencia;
            caixaDeExclusao.dicaAcessibilidade = this.dicaAcessibilidade;
            caixaDeExclusao.acao = this.acao;
            caixaDeExclusao.evento = this.evento;
            caixaDeExclusao.cor = this.cor;
            caixaDeExclusao.corDoTexto = this.corDoTexto;
            caixaDeExclusao.tamanhoDoTexto = this.tamanhoDoTexto;

            caixaDeExclusao.valor = this.valor;
            caixaDeExclusao.textoInformativo = this.textoInformativo;
            caixaDeExclusao.mensagemObrigatorio = this.mensagemObrigatorio;
            caixaDeExclusao.ativo = this.ativo;
            return caixaDeExclusao;
        }
    }
}

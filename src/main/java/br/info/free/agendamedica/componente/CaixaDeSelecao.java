/*
 * Checkbox input that adds a selected flag to the shared input fields. Its builder copies the
 * component settings, the input settings and the flag into a new instance on each montar call.
 */
package br.info.free.agendamedica.componente;

/**
 * Classe responsável por construir caixas de seleção.
 */
public class CaixaDeSelecao extends Entrada
{
    String TIPO = "caixaDeSelecao";
    /**
     * Primitive, so it defaults to false and can never be null.
     */
    boolean selecionado;

    @Override
    public String getTIPO()
    {
        return this.TIPO;
    }

    public boolean isSelecionado()
    {
        return this.selecionado;
    }

    public void setSelecionado(boolean novoSelecionado)
    {
        this.selecionado = novoSelecionado;
    }

    public static class Construtor extends Entrada.Construtor<CaixaDeSelecao.Construtor> implements Montavel<CaixaDeSelecao>
    {
        /**
         * Also false unless comSelecionado is called, so built boxes start unselected by default.
         */
        boolean selecionado;

        @Override
        public CaixaDeSelecao montar()
        {
            CaixaDeSelecao caixaDeSelecao = new CaixaDeSelecao();

            caixaDeSelecao.nome = this.nome;
            caixaDeSelecao.visivel = this.visivel;
            caixaDeSelecao.transparencia = this.transparencia;
            caixaDeSelecao.dicaAcessibilidade = this.dicaAcessibilidade;
            caixaDeSelecao.acao = this.acao;
            caixaDeSelecao.evento = this.evento;
            caixaDeSelecao.cor = this.cor;
            caixaDeSelecao.corDoTexto = this.corDoTexto;
            caixaDeSelecao.tamanhoDoTexto = this.tamanhoDoTexto;

            caixaDeSelecao.valor = this.valor;
            caixaDeSelecao.textoInformativo = this.textoInformativo;
            caixaDeSelecao.mensagemObrigatorio = this.mensagemObrigatorio;
            caixaDeSelecao.ativo = this.ativo;
            // Copied last, after the inherited input fields; each assignment touches a separate
            // field, so the order has no effect.
            caixaDeSelecao.selecionado = this.selecionado;
            return caixaDeSelecao;
        }

        /**
         * Returns the same builder, so this call can be chained with the inherited setters.
         */
        public CaixaDeSelecao.Construtor comSelecionado(boolean novoSelecionado)
        {
            this.selecionado = novoSelecionado;
            return this;
        }
    }
}

/*
 * Radio button type that adds only its type tag to the shared input fields. Its builder's montar
 * copies the component fields and then the input fields (valor, textoInformativo,
 * mensagemObrigatorio, ativo) into a new instance.
 */
package br.info.free.agendamedica.componente;

/**
 * Classe responsável por construir botões de rádio.
 */
public final class BotaoRadio extends Entrada
{
    String TIPO = "botaoRadio";

    @Override
    public String getTIPO()
    {
        return this.TIPO;
    }

    public static class Construtor extends Entrada.Construtor<BotaoRadio.Construtor> implements Montavel<BotaoRadio>
    {
        @Override
        public BotaoRadio montar()
        {
            // A fresh object per call, so repeated montar calls return distinct radio buttons with
            // equal settings.
            BotaoRadio botaoDeRadio = new BotaoRadio();

            botaoDeRadio.nome = this.nome;
            botaoDeRadio.visivel = this.visivel;
            botaoDeRadio.transparencia = this.transparencia;
            botaoDeRadio.dicaAcessibilidade = this.dicaAcessibilidade;
            botaoDeRadio.acao = this.acao;
            botaoDeRadio.evento = this.evento;
            botaoDeRadio.cor = this.cor;
            botaoDeRadio.corDoTexto = this.corDoTexto;
            botaoDeRadio.tamanhoDoTexto = this.tamanhoDoTexto;

            botaoDeRadio.valor = this.valor;
            botaoDeRadio.textoInformativo = this.textoInformativo;
            botaoDeRadio.mensagemObrigatorio = this.mensagemObrigatorio;
            botaoDeRadio.ativo = this.ativo;
            return botaoDeRadio;
        }
    }
}

/*
 * Defines the date-picker input type: a final Entrada subclass whose only own state is a type tag,
 * built through a nested Construtor whose montar copies the inherited input settings into a new
 * instance.
 */
package br.info.free.agendamedica.componente;

/**
 * Classe utilizada para a formata\u00E7\u00E3o do componente SeletorDeData.
 * 
 */
public final class SeletorDeData extends Entrada {
    /**
     * Package-private and not final, so code in the same package can reassign it; getTIPO returns
     * whatever it holds.
     */
    String TIPO = "seletorDeData";

    /**
     * 
     * Construtor vazio.
     */
    public SeletorDeData() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTIPO() {
        return TIPO;
    }

    /**
     * <p>
     * Construtor p\u00FAblico da classe SeletorDeData.
     * </p>
     * 
     * @see Montavel
     */
    public static class Construtor extends Entrada.Construtor<SeletorDeData.Construtor> implements Montavel<SeletorDeData> {

        /**
         * {@inheritDoc}
         */
        @Override
        public SeletorDeData montar() {
            // Copies the builder fields one at a time, so any Entrada.Construtor field not listed
            // here keeps its default in the built object.
            SeletorDeData seletorDeDatas = new SeletorDeData();
            seletorDeDatas.nome = this.nome;
            seletorDeDatas.visivel = this.visivel;
            seletorDeDatas.transparencia = this.transparencia;
            seletorDeDatas.dicaAcessibilidade = this.dicaAcessibilidade;
            seletorDeDatas.acao = this.acao;
            seletorDeDatas.evento = this.evento;
            seletorDeDatas.cor = this.cor;
            seletorDeDatas.corDoTexto = this.corDoTexto;
            seletorDeDatas.tamanhoDoTexto = this.tamanhoDoTexto;
            seletorDeDatas.valor = this.valor;
            seletorDeDatas.mensagemObrigatorio = this.mensagemObrigatorio;
            seletorDeDatas.textoInformativo = this.textoInformativo;
            seletorDeDatas.ativo = this.ativo;
            return seletorDeDatas;
        }
    }
}

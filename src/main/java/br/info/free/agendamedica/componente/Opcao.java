package br.info.free.agendamedica.componente;

import java.util.List;

/**
 * Classe que implementa um &quot;opção&quot; ou um &quot;item de combo box&quot;.
 * 
 */
public final class Opcao {
    /**
     * Only texto and valor take part in equals and hashCode, while evento does not. Two options
     * that differ only in evento are equal and land in the same set or map slot.
     */
    private String texto;
    private String valor;
    private String evento;

    /**
     * Construtor vazio.
     */
    public Opcao() {
    }

    /**
     * @param novoTexto
     *            a descrição
     */
    public void setTexto(String novoTexto) {
        this.texto = novoTexto;
    }

    /**
     * @return a descrição
     */
    public String getTexto() {
        return texto;
    }

    /**
     * @param novoValor
     *            the valor a ser definido
     */
    public void setValor(String novoValor) {
        this.valor = novoValor;
    }

    /**
     * @return o valor
     */
    public String getValor() {
        return valor;
    }

    /**
     * @return o evento
     */
    public String getEvento() {
        return evento;
    }

    /**
     * @param novoEvento
     *            o evento a ser definido
     */
    public void setEvento(String novoEvento) {
        this.evento = novoEvento;
    }

    /**
     * <p>
     * Informa os eventos desta opção.
     * </p>
     * 
     * @param eventos
     *            lista de eventos, combinados em uma única String
     */
    public void setEvento(List<String> eventos) {
        // Stores the whole list as one String from ComponentesUtil.montaStringDeEventos, replacing
        // any evento set earlier.
        this.evento = ComponentesUtil.montaStringDeEventos(eventos);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null field hashes as 0, which matches equals, where two nulls count as equal.
        result = prime * result + ((texto == null) ? 0 : texto.hashCode());
        result = prime * result + ((valor == null) ? 0 : valor.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // This is false for null as well, so the null check above only returns earlier.
        if (!(obj instanceof Opcao)) {
            return false;
        }
        Opcao other = (Opcao) obj;
        if (texto == null) {
            if (other.texto != null) {
                return false;
            }
        } else if (!texto.equals(other.texto)) {
            return false;
        }
        if (valor == null) {
            if (other.valor != null) {
                return false;
            }
        } else if (!valor.equals(other.valor)) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Leaves out evento, as equals does. The output looks like "[Opcao] valor=x texto=y", with
        // a missing field printed as "null".
        sb.append("[").append(getClass().getSimpleName()).append("]");
        sb.append(" valor=").append(getValor());
        sb.append(" texto=").append(getTexto());

        return sb.toString();
    }

    /**
     * <p>
     * Construtor público da classe Opcao.
     * </p>
     * 
     * @see Montavel
     */
    public static class Construtor implements Montavel<Opcao> {
        private String texto;
        private String valor;
        private String evento;

        /**
         * {@inheritDoc}
         */
        @Override
        public Opcao montar() {
            // Writes the fields directly rather than through the setters. The builder can be
            // reused, and each call returns a new Opcao with the builder's current values.
            Opcao opcao = new Opcao();
            opcao.valor = this.valor;
            opcao.texto = this.texto;
            opcao.evento = this.evento;
            return opcao;
        }

        /**
         * @param novoTexto
         *            a descrição
         * @return o respectivo Construtor
         */
        public Construtor comTexto(String novoTexto) {
            this.texto = novoTexto;
            return this;
        }

        /**
         * @param novoValor
         *            o valor a ser definido
         * @return o respectivo Construtor
         */
        public Construtor comValor(String novoValor) {
            this.valor = novoValor;
            return this;
        }

        /**
         * @param novoEvento
         *            o evento a ser definido
         * @return o respectivo Construtor
         */
        public Construtor comEvento(String novoEvento) {
            this.evento = novoEvento;
            return this;
        }

        /**
         * <p>
         * Informa os eventos desta opção.
         * </p>
         * 
         * @param eventos
         *            lista de eventos, combinados em uma única String
         * @return o respectivo Construtor
         */
        public Construtor comEvento(List<String> eventos) {

            // Same rule as Opcao.setEvento(List): the list becomes one String and replaces any
            // earlier evento.
            this.evento = ComponentesUtil.montaStringDeEventos(eventos);

            return this;
        }
    }
}

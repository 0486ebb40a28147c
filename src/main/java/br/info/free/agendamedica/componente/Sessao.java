package br.info.free.agendamedica.componente;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Classe que implementa uma sess\u00E3o de uma Tabela.
 * 
 * @see Tabela
 */
public class Sessao {
    private static final String COMPONENTE = "Componente ";
    private static final String NAO_EH_VALIDO = " n\u00C3\u00A3o \u00C3\u00A9 v\u00C3\u00A1lido.";

    /**
     * Per instance and not final. It is left out of equals and hashCode.
     */
    String TIPO = "sessao";
    private String cabecalho;
    private String rodape;
    /**
     * Final and exposed only as a read-only view, so cells change only through add, remove and
     * adicionaComponente.
     */
    private final List<CelulaAbstrata> celulas = new ArrayList<>();

    /**
     * 
     * Construtor vazio.
     */
    public Sessao() {
    }

    /**
     * @return TIPO da sess\u00E3o
     */
    public String getTIPO() {
        return TIPO;
    }

    /**
     * 
     * @return cabe\u00E7alho (t\u00EDtulo).
     */
    public String getCabecalho() {
        return cabecalho;
    }

    /**
     * @param novoCabecalho
     *            cabe\u00E7alho a ser definido (t\u00EDtulo).
     */
    public void setCabecalho(String novoCabecalho) {
        this.cabecalho = novoCabecalho;
    }

    /**
     * 
     * @return rodap\u00E9.
     */
    public String getRodape() {
        return rodape;
    }

    /**
     * @param novoRodape
     *            rodap\u00E9 a ser definido.
     */
    public void setRodape(String novoRodape) {
        this.rodape = novoRodape;
    }

    /**
     * 
     * @return celulas as CelulaAbstrata adicionadas
     */
    public List<CelulaAbstrata> getCelulas() {
        // The view is backed by the live list, so later changes show up in it. Calling add or
        // remove on the view throws UnsupportedOperationException.
        return Collections.unmodifiableList(this.celulas);
    }

    /**
     * 
     * Adiciona uma celula.
     * 
     * @param celula
     *            a ser adicionada (n\u00E3o pode ser
     *            <code>null</code>)
     */
    public void add(CelulaAbstrata celula) {
        // N\u00E3o pode adicionar celulas nulas
        if (celula == null) {
            // InvalidParameterException extends IllegalArgumentException, so callers catching the
            // latter also catch this.
            throw new InvalidParameterException("Nao se pode adicionar celulas nulas a uma sessao.");
        }

        this.celulas.add(celula);
    }

    /**
     * 
     * Remove uma celula.
     * 
     * @param celula
     *            a ser removida
     */
    public void remove(CelulaAbstrata celula) {
        // Removes the first cell equal to celula by equals. Nothing happens if it is absent or
        // null.
        this.celulas.remove(celula);
    }

    // implementa um componente sem informar acao.
    /**
     * 
     * Informa um componente a ser adicionado.
     * 
     * @param componente
     *            a ser adicionado (s\u00E3o considerados v\u00E1lidos somente componentes da
     *            classe ComponenteImpl ou suas subclasses)
     * 
     * @throws IllegalArgumentException
     *             (quando componente n\u00E3o \u00E9 v\u00E1lido)
     */
    public void adicionaComponente(final Componente componente) {
        // Wraps the componente in a new Celula holding only it, appended after the existing cells.
        // A null componente also fails this check, and building the message then throws
        // NullPointerException from componente.toString().
        if (componente instanceof ComponenteImpl) {
            Celula celula = new Celula.Construtor().add(componente).montar();
            this.celulas.add(celula);
        } else {
            throw new IllegalArgumentException(COMPONENTE + componente.toString() + NAO_EH_VALIDO);
        }
    }

    // implementa um componente informando acao.
    /**
     * 
     * Informa um componente a ser adicionado.
     * 
     * @param componente
     *            a ser adicionado (s\u00E3o considerados v\u00E1lidos somente componentes da
     *            classe ComponenteImpl ou suas subclasses)
     * @param acao
     *            para o componente
     * 
     * @throws IllegalArgumentException
     *             (quando componente n\u00E3o \u00E9 v\u00E1lido)
     */
    public void adicionaComponente(final Componente componente, final String acao) {
        if (componente instanceof ComponenteImpl) {
            // Same as the one-argument form, with acao also set on the Celula. acao is passed on
            // as given, including null.
            Celula celula = new Celula.Construtor().add(componente).comAcao(acao).montar();
            this.celulas.add(celula);
        } else {
            throw new IllegalArgumentException(COMPONENTE + componente.toString() + NAO_EH_VALIDO);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // celulas is part of the hash and of equals, so the hash changes whenever cells are added
        // or removed. A Sessao must not change while it is a key in a hash-based collection.
        result = prime * result + (cabecalho == null ? 0 : cabecalho.hashCode());
        result = prime * result + (celulas == null ? 0 : celulas.hashCode());
        result = prime * result + (rodape == null ? 0 : rodape.hashCode());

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
        if (!(obj instanceof Sessao)) {
            return false;
        }

        Sessao other = (Sessao) obj;

        // Compares cabecalho, celulas and rodape, the same fields hashCode uses.
        if (this.cabecalho == null) {
            if (other.cabecalho != null) {
                return false;
            }
        } else if (!cabecalho.equals(other.cabecalho)) {
            return false;
        }

        // celulas is final and always initialised, so only the else branch runs. List equality is
        // by order and by each cell's equals.
        if (this.celulas == null) {
            if (other.celulas != null) {
                return false;
            }
        } else if (!celulas.equals(other.celulas)) {
            return false;
        }

        if (this.rodape == null) {
            if (other.rodape != null) {
                return false;
            }
        } else if (!rodape.equals(other.rodape)) {
            return false;
        }

        return true;
    }

    /**
     * <p>
     * Construtor p\u00FAblico da classe Sessao.
     * </p>
     * 
     * @see Montavel
     */
    public static class Construtor implements Montavel<Sessao> {

        private String cabecalho;
        private String rodape;
        private final List<CelulaAbstrata> celulas = new ArrayList<>();

        /**
         * {@inheritDoc}
         */
        @Override
        public Sessao montar() {
            Sessao sessao = new Sessao();

            sessao.cabecalho = this.cabecalho;
            sessao.rodape = this.rodape;

            // Copia as celulas prontas do Construtor
            for (CelulaAbstrata celula : celulas) {
                // Goes through Sessao.add, so each cell passes the null check again. The new
                // Sessao gets its own list rather than the builder's.
                sessao.add(celula);
            }

            return sessao;
        }

        /**
         * @param novoCabecalho
         *            o cabeçalho a ser definido
         * @return o respectivo Construtor
         */
        public Construtor comCabecalho(String novoCabecalho) {
            this.cabecalho = novoCabecalho;
            return this;
        }

        /**
         * @param novoRodape
         *            o rodapé a ser definido
         * @return o respectivo Construtor
         */
        public Construtor comRodape(String novoRodape) {
            this.rodape = novoRodape;
            return this;
        }

        /**
         * 
         * Adiciona uma celula.
         * 
         * @param celula
         *            a ser adicionada (não pode ser <code>null</code>)
         * @return o respectivo Construtor
         */
        public Construtor add(CelulaAbstrata celula) {
            // Não pode adicionar celulas nulas
            if (celula == null) {
                // Same rule as Sessao.add: null is rejected with InvalidParameterException, an
                // IllegalArgumentException.
                throw new InvalidParameterException("Nao se pode adicionar celulas nulas a uma sessao.");
            }

            this.celulas.add(celula);

            return this;
        }

        // implementa um componente sem informar acao.
        /**
         * 
         * Informa um componente a ser adicionado.
         * 
         * @param componente
         *            a ser adicionado (são considerados válidos somente
         *            componentes da classe ComponenteImpl ou suas subclasses)
         * @return o respectivo Construtor
         * 
         * @throws IllegalArgumentException
         *             (quando componente não é válido)
         */
        public Construtor adicionaComponente(final Componente componente) {
            if (componente instanceof ComponenteImpl) {
                // Builds the Celula at once and keeps it in order with cells given to add. A null
                // componente throws NullPointerException when the message is built.
                Celula celula = new Celula.Construtor().add(componente).montar();
                this.celulas.add(celula);
            } else {
                throw new IllegalArgumentException(COMPONENTE + componente.toString() + NAO_EH_VALIDO);
            }

            return this;
        }

        // implementa um componente sem informar acao.
        /**
         * 
         * Informa um componente a ser adicionado.
         * 
         * @param componente
         *            a ser adicionado (são considerados válidos somente
         *            componentes da classe ComponenteImpl ou suas subclasses)
         * @param esconderFundo
         *            se o fundo da célula deve ser escondido
         * @return o respectivo Construtor
         * 
         * @throws IllegalArgumentException
         *             (quando componente não é válido)
         */
        public Construtor adicionaComponente(final Componente componente, final boolean esconderFundo) {
            if (componente instanceof ComponenteImpl) {
                // Same as the one-argument form, with esconderFundo also set on the
                // single-component Celula.
                Celula celula = new Celula.Construtor().add(componente).comEsconderFundo(esconderFundo).montar();
                this.celulas.add(celula);
            } else {
                throw new IllegalArgumentException(COMPONENTE + componente.toString() + NAO_EH_VALIDO);
            }

            return this;
        }

        // implementa um componente informando acao.
        /**
         * 
         * Informa um componente a ser adicionado.
         * 
         * @param componente
         *            a ser adicionado (são considerados válidos somente
         *            componentes da classe ComponenteImpl ou suas subclasses)
         * @param acao
         *            para o componente
         * @return o respectivo Construtor
         * 
         * @throws IllegalArgumentException
         *             (quando componente não é válido)
         */
        public Construtor adicionaComponente(final Componente componente, final String acao) {
            if (componente instanceof ComponenteImpl) {
                // Same as the one-argument form, with acao set on the Celula as given.
                Celula celula = new Celula.Construtor().add(componente).comAcao(acao).montar();
                this.celulas.add(celula);
            } else {
                throw new IllegalArgumentException(COMPONENTE + componente.toString() + NAO_EH_VALIDO);
            }

            return this;
        }
    }
}

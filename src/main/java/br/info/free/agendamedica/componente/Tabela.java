package br.info.free.agendamedica.componente;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tela que reúne sessões, onde cada sessão agrupa um conjunto de componentes.
 * 
 * @see Sessao
 * 
 */
public final class Tabela extends Tela {
    String TIPO = "tabela";
    /**
     * Package-visible and replaced as a whole by Construtor.montar, which is why it is not final.
     */
    List<Sessao> sessoes = new ArrayList<>();

    /**
     * 
     * Construtor vazio.
     */
    public Tabela() {
    }

    /**
     * @return sessoes
     */
    public List<Sessao> getSessoes() {
        // A read-only view of the live list, where add and remove on it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(this.sessoes);
    }

    /**
     * @return TIPO da Tela
     */
    public String getTIPO() {
        return this.TIPO;
    }

    /**
     * 
     * Adiciona uma sessão; sessões <code>null</code> são ignoradas.
     * 
     * @param sessao
     *            a ser adicionada
     */
    public void add(Sessao sessao) {
        // Unlike Sessao.add, a null here is ignored rather than rejected.
        if (sessao != null) {
            this.sessoes.add(sessao);
        }
    }

    /**
     * 
     * Remove uma sessão.
     * 
     * @param sessao a ser removida
     */
    public void remove(Sessao sessao) {
        this.sessoes.remove(sessao);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from Tela's hash, so every Tela field plus sessoes is covered, matching equals,
        // which also calls super.equals.
        int result = super.hashCode();
        result = prime * result + ((sessoes == null) ? 0 : sessoes.hashCode());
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
        if (!super.equals(obj)) {
            return false;
        }
        // super.equals already rejected null and any non-Tela object. This check narrows to Tabela
        // before the cast.
        if (!(obj instanceof Tabela)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Tabela other = (Tabela) obj;
        if (this.sessoes == null) {
            if (other.sessoes != null) {
                return false;
            }
        } else if (!sessoes.equals(other.sessoes)) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * Construtor público da classe Tabela.
     * </p>
     * 
     * @see Montavel
     */
    public static class Construtor extends Tela.Construtor<Tabela.Construtor> implements Montavel<Tabela> {
        private final List<Sessao> sessoes = new ArrayList<>();

        /**
         * {@inheritDoc}
         */
        @Override
        public Tabela montar() {
            Tabela tabela = new Tabela();

            // Copies every Tela.Construtor field by hand. A field added there is lost here unless
            // it is also assigned.
            tabela.nome = this.nome;

            tabela.titulo = this.titulo;
            tabela.orientacoesSuportadas = this.orientacoesSuportadas;
            tabela.forcarOrientacao = this.forcarOrientacao;
            tabela.atalho = this.atalho;
            tabela.offline = this.offline;
            tabela.acaoRetorno = this.acaoRetorno;
            tabela.parametrosDeSessao = this.parametrosDeSessao;
            tabela.mensagemDeConfirmacaoParaVoltar = this.mensagemDeConfirmacaoParaVoltar;
            tabela.testeira = this.testeira;

            tabela.sessoes = new ArrayList<>(this.sessoes);
            tabela.acaoAoArrastar = this.acaoAoArrastar;
            return tabela;
        }

        /**
         * 
         * Adiciona uma sessão; sessões <code>null</code> são ignoradas.
         * 
         * @param sessao a ser adicionada
         * @return o respectivo Construtor
         */
        public Construtor add(Sessao sessao) {
            // Null is ignored, the same rule as Tabela.add.
            if (sessao != null) {
                this.sessoes.add(sessao);
            }
            return this;
        }
    }
}

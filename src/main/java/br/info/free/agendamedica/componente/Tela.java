package br.info.free.agendamedica.componente;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe abstrata que implementa uma tela estática.
 * 
 * @see Tabela
 */
public abstract class Tela {
    /**
     * Nome da Tela
     */
    String nome;

    String titulo;

    /**
     * Defaults to all four orientations in a fixed-size list. Replace it through
     * setOrientacoesSuportadas, because add on this default throws UnsupportedOperationException.
     */
    List<OrientacoesDeTela> orientacoesSuportadas = OrientacoesDeTela.todasOrientacoes();

    OrientacoesDeTela forcarOrientacao;

    boolean atalho;

    boolean offline;

    String acaoRetorno;

    /**
     * Values are never null when set through addParametroDeSessao, but HashMap still accepts a
     * null chave.
     */
    Map<String, String> parametrosDeSessao = new HashMap<>();

    String mensagemDeConfirmacaoParaVoltar;

    List<IconeDeNotificacao> testeira = new ArrayList<>();

    String acaoAoArrastar;

    /**
     * 
     * Construtor vazio.
     */
    public Tela() {
    }

    /**
     * 
     * @return nome da Tela
     */
    public String getNome() {
        return nome;
    }

    /**
     * @param nome
     *            da Tela
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * @param titulo
     *            da Tela
     */
    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * 
     * @return titulo da Tela
     */
    public String getTitulo() {
        return titulo;
    }

    /**
     * Seta a orientação de tela para a Tela.
     * 
     * @param forcarOrientacao
     *            orientação de tela para a Tela
     */
    public void setForcarOrientacao(OrientacoesDeTela forcarOrientacao) {
        this.forcarOrientacao = forcarOrientacao;
    }

    /**
     * 
     * @return getForcarOrientacao orientação de tela para a Tela
     */
    public OrientacoesDeTela getForcarOrientacao() {
        return this.forcarOrientacao;
    }

    /**
     * Indica se esta Tela é um atalho.
     * 
     * @param atalho
     *            true ou false
     */
    public void setAtalho(boolean atalho) {
        this.atalho = atalho;
    }

    /**
     * 
     * @return isAtalho
     */
    public boolean isAtalho() {
        return this.atalho;
    }

    /**
     * Indica se esta Tela funciona offline.
     * 
     * @param offline
     *            true ou false
     */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * 
     * @return isOffline
     */
    public boolean isOffline() {
        return this.offline;
    }

    public void setAcaoRetorno(String acaoRetorno) {
        this.acaoRetorno = acaoRetorno;
    }

    public String getAcaoRetorno() {
        return this.acaoRetorno;
    }

    /**
     * @param orientacoesSuportadas
     *            orientacoes da Tela
     */
    public void setOrientacoesSuportadas(List<OrientacoesDeTela> orientacoesSuportadas) {
        this.orientacoesSuportadas = orientacoesSuportadas;
    }

    /**
     * 
     * @return orientacoesSuportadas da Tela
     */
    public List<OrientacoesDeTela> getOrientacoesSuportadas() {
        // Returns the stored list itself, not a copy, and the default one rejects add and remove.
        return this.orientacoesSuportadas;
    }

    /**
     * @return parametrosDeSessao
     */
    public Map<String, String> getParametrosDeSessao() {
        // A read-only view. From outside the package, entries are added only through
        // addParametroDeSessao.
        return Collections.unmodifiableMap(this.parametrosDeSessao);
    }

    /**
     * Adiciona um parâmetro de sessão; valor <code>null</code> é guardado como
     * texto vazio.
     * 
     * @param chave
     *            do parâmetro
     * @param valor
     *            do parâmetro
     * @return esta Tela
     */
    public Tela addParametroDeSessao(String chave, String valor) {
        // A null valor becomes the empty string, and a repeated chave replaces the earlier value.
        // The return type is Tela, so a chain continues only with Tela's methods.
        this.parametrosDeSessao.put(chave, valor != null ? valor : "");
        return this;
    }

    /**
     * @return mensagemDeConfirmacaoParaVoltar
     */
    public String getMensagemDeConfirmacaoParaVoltar() {
        return this.mensagemDeConfirmacaoParaVoltar;
    }

    /**
     * @param mensagemDeConfirmacaoParaVoltar
     *            mensagemDeConfirmacaoParaVoltar
     */
    public void setMensagemDeConfirmacaoParaVoltar(String mensagemDeConfirmacaoParaVoltar) {
        this.mensagemDeConfirmacaoParaVoltar = mensagemDeConfirmacaoParaVoltar;
    }

    /**
     * @return testeira
     */
    public List<IconeDeNotificacao> getTesteira() {
        return testeira;
    }

    /**
     * Adiciona uma IconeDeNotificacao
     * 
     * @param icone
     *            a ser adicionado (não pode ser <code>null</code>)
     */
    public void adicionaIconeNaTesteira(IconeDeNotificacao icone) {
        if (icone == null) {
            // InvalidParameterException extends IllegalArgumentException, so either catch handles
            // it.
            throw new InvalidParameterException("Nao se pode adicionar icones nulos a uma testeira.");
        }
        this.testeira.add(icone);
    }

    /**
     * @return acaoAoArrastar ação executada quando o usuário arrasta o dedo
     *         na tela
     */
    public String getAcaoAoArrastar() {
        return acaoAoArrastar;
    }

    /**
     * @param novaAcaoAoArrastar
     *            ação a ser executada quando o usuário arrastar o dedo na
     *            tela
     */
    public void setAcaoAoArrastar(String novaAcaoAoArrastar) {
        this.acaoAoArrastar = novaAcaoAoArrastar;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Every field compared in equals is hashed here, so equal Telas get equal hashes. Keep
        // both methods in step when adding a field. Because the lists and the map are included,
        // the hash changes when they change.
        int result = 1;
        result = prime * result + ((acaoAoArrastar == null) ? 0 : acaoAoArrastar.hashCode());
        result = prime * result + ((acaoRetorno == null) ? 0 : acaoRetorno.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (atalho ? 1231 : 1237);
        result = prime * result + ((forcarOrientacao == null) ? 0 : forcarOrientacao.hashCode());
        result = prime * result + ((mensagemDeConfirmacaoParaVoltar == null) ? 0 : mensagemDeConfirmacaoParaVoltar.hashCode());
        result = prime * result + ((nome == null) ? 0 : nome.hashCode());
        result = prime * result + (offline ? 1231 : 1237);
        result = prime * result + ((orientacoesSuportadas == null) ? 0 : orientacoesSuportadas.hashCode());
        result = prime * result + ((parametrosDeSessao == null) ? 0 : parametrosDeSessao.hashCode());
        result = prime * result + ((this.testeira == null) ? 0 : this.testeira.hashCode());
        result = prime * result + ((titulo == null) ? 0 : titulo.hashCode());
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
        // Accepts any Tela subclass. Tabela.equals adds its own checks on top of this one.
        if (!(obj instanceof Tela)) {
            return false;
        }
        Tela other = (Tela) obj;
        if (acaoAoArrastar == null) {
            if (other.acaoAoArrastar != null) {
                return false;
            }
        } else if (!acaoAoArrastar.equals(other.acaoAoArrastar)) {
            return false;
        }
        if (acaoRetorno == null) {
            if (other.acaoRetorno != null) {
                return false;
            }
        } else if (!acaoRetorno.equals(other.acaoRetorno)) {
            return false;
        }
        if (atalho != other.atalho) {
            return false;
        }
        // Enum constants are single instances, so == is enough here and also handles null.
        if (forcarOrientacao != other.forcarOrientacao) {
            return false;
        }
        if (mensagemDeConfirmacaoParaVoltar == null) {
            if (other.mensagemDeConfirmacaoParaVoltar != null) {
                return false;
            }
        } else if (!mensagemDeConfirmacaoParaVoltar.equals(other.mensagemDeConfirmacaoParaVoltar)) {
            return false;
        }
        if (nome == null) {
            if (other.nome != null) {
                return false;
            }
        } else if (!nome.equals(other.nome)) {
            return false;
        }
        if (offline != other.offline) {
            return false;
        }
        if (orientacoesSuportadas == null) {
            if (other.orientacoesSuportadas != null) {
                return false;
            }
        } else if (!orientacoesSuportadas.equals(other.orientacoesSuportadas)) {
            return false;
        }
        if (parametrosDeSessao == null) {
            if (other.parametrosDeSessao != null) {
                return false;
            }
        } else if (!parametrosDeSessao.equals(other.parametrosDeSessao)) {
            return false;
        }
        if (this.testeira == null) {
            if (other.testeira != null) {
                return false;
            }
        } else if (!this.testeira.equals(other.testeira)) {
            return false;
        }
        if (titulo == null) {
            if (other.titulo != null) {
                return false;
            }
        } else if (!titulo.equals(other.titulo)) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * Construtor público da classe Tela.
     * </p>
     * 
     * @see Montavel
     * @param <T>
     *            o tipo de Construtor
     */
    public static class Construtor<T extends Construtor<?>> {

        /**
         * T is the concrete builder, as in Tabela.Construtor extends
         * Tela.Construtor<Tabela.Construtor>. Each with-method then returns that subclass, so a
         * chain keeps methods like add(Sessao). The unchecked (T) this casts hold only when a
         * subclass names itself as T.
         */
        String nome;
        String titulo;
        /**
         * Each builder starts with its own default list and map. Subclass montar methods assign
         * them to the built Tela.
         */
        List<OrientacoesDeTela> orientacoesSuportadas = OrientacoesDeTela.todasOrientacoes();
        OrientacoesDeTela forcarOrientacao;
        boolean atalho;
        boolean offline;
        String acaoRetorno;
        Map<String, String> parametrosDeSessao = new HashMap<>();
        String mensagemDeConfirmacaoParaVoltar;
        List<IconeDeNotificacao> testeira = new ArrayList<>();
        String acaoAoArrastar;

        /**
         * Seta o nome da Tela.
         * 
         * @param nome
         *            da Tela
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comNome(String nome) {
            this.nome = nome;
            return (T) this;
        }

        /**
         * Seta o título da tela / página
         * 
         * @param titulo
         *            da tela / página
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comTitulo(String titulo) {
            this.titulo = titulo;
            return (T) this;
        }

        /**
         * Seta a orientação de tela suportadas da Tela (retrato, paisagem,
         * etc.).
         * 
         * @param orientacoesSuportadas
         *            do dispositivo para a Tela
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comOrientacoesSuportadas(List<OrientacoesDeTela> orientacoesSuportadas) {
            this.orientacoesSuportadas = orientacoesSuportadas;
            return (T) this;
        }

        /**
         * Seta a orientação de tela para a Tela.
         * 
         * @param forcarOrientacao
         *            orientação de tela para a Tela
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comForcarOrientacao(OrientacoesDeTela forcarOrientacao) {
            this.forcarOrientacao = forcarOrientacao;
            return (T) this;
        }

        /**
         * Indica se esta Tela é um atalho.
         * 
         * @param atalho
         *            true ou false
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comAtalho(boolean atalho) {
            this.atalho = atalho;
            return (T) this;
        }

        /**
         * Indica se esta Tela funciona offline.
         * 
         * @param offline
         *            true ou false
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comOffline(boolean offline) {
            this.offline = offline;
            return (T) this;
        }

        /**
         * Indica a ação de retorno da Tela.
         * 
         * @param acaoRetorno
         *            ação para onde retornar
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comAcaoRetorno(String acaoRetorno) {
            this.acaoRetorno = acaoRetorno;
            return (T) this;
        }

        /**
         * Adiciona um parâmetro de sessão; valor <code>null</code> é guardado
         * como texto vazio.
         * 
         * @param chave
         *            do parâmetro
         * @param valor
         *            do parâmetro
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T addParametroDeSessao(String chave, String valor) {
            // Same rule as Tela.addParametroDeSessao: null becomes the empty string, and a
            // repeated chave overwrites.
            this.parametrosDeSessao.put(chave, valor != null ? valor : "");
            return (T) this;
        }

        /**
         * Define a mensagem de confirmação exibida ao voltar.
         * 
         * @param mensagemDeConfirmacaoParaVoltar
         *            a ser definida
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comMensagemDeConfirmacaoParaVoltar(String mensagemDeConfirmacaoParaVoltar) {
            this.mensagemDeConfirmacaoParaVoltar = mensagemDeConfirmacaoParaVoltar;
            return (T) this;
        }

        /**
         * Adiciona uma IconeDeNotificacao
         * 
         * @param icone
         *            a ser adicionado (não pode ser <code>null</code>)
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comIconeNaTesteira(IconeDeNotificacao icone) {
            if (icone == null) {
                // Same null rule as Tela.adicionaIconeNaTesteira. Icons keep the order in which
                // they were added.
                throw new InvalidParameterException("Nao se pode adicionar icones nulos a uma testeira.");
            }
            this.testeira.add(icone);
            return (T) this;
        }

        /**
         * @param novaAcaoAoArrastar
         *            ação a ser executada quando o usuário arrastar o dedo na
         *            tela
         * @return o respectivo Construtor
         */
        @SuppressWarnings("unchecked")
        public T comAcaoAoArrastar(String novaAcaoAoArrastar) {
            this.acaoAoArrastar = novaAcaoAoArrastar;
            return (T) this;
        }
    }
}

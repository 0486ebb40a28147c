/*
 * Text field input that adds keyboard type, mask, caption, hint, password flag, validation
 * expression and text alignment to the shared input fields. A nested builder collects these
 * through chained "com" calls, and montar copies the component settings, the input settings and
 * these seven fields into a new instance. Equality and hashing start from the parent's result and
 * then go through the field's own values and the inherited informative text. The nested
 * TipoDeTeclado enum lists the keyboard choices stored in tipoDeTeclado.
 */
package br.info.free.agendamedica.componente;

/**
 * Classe responsável por construir campos de texto.
 */
public final class CampoDeTexto extends Entrada
{
    String TIPO = "campoDeTexto";
    /**
     * Null unless set; equals and hashCode both treat null as a legal value.
     */
    TipoDeTeclado tipoDeTeclado;
    String mascara;
    String legenda;
    String dica;
    /**
     * Primitive flag, false unless set.
     */
    boolean senha;
    String expressaoValidadora;
    Alinhamento alinhamentoDoTexto;

    @Override
    public String getTIPO()
    {
        return this.TIPO;
    }

    public boolean isSenha()
    {
        return this.senha;
    }

    public void setSenha(boolean novaSenha)
    {
        this.senha = novaSenha;
    }

    public void setTipoDeTeclado(TipoDeTeclado novoTipoDeTeclado)
    {
        this.tipoDeTeclado = novoTipoDeTeclado;
    }

    public TipoDeTeclado getTipoDeTeclado()
    {
        return this.tipoDeTeclado;
    }

    public void setMascara(String novaMascara)
    {
        this.mascara = novaMascara;
    }

    public String getMascara()
    {
        return this.mascara;
    }

    public String getDica()
    {
        return this.dica;
    }

    public void setDica(String novaDica)
    {
        this.dica = novaDica;
    }

    public String getLegenda()
    {
        return this.legenda;
    }

    public void setLegenda(String novaLegenda)
    {
        this.legenda = novaLegenda;
    }

    public String getExpressaoValidadora()
    {
        return this.expressaoValidadora;
    }

    public void setExpressaoValidadora(String novaExpressaoValidadora)
    {
        this.expressaoValidadora = novaExpressaoValidadora;
    }

    public Alinhamento getAlinhamentoDoTexto()
    {
        return this.alinhamentoDoTexto;
    }

    public void setAlinhamentoDoTexto(Alinhamento novoAlinhamentoDoTexto)
    {
        this.alinhamentoDoTexto = novoAlinhamentoDoTexto;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Each step multiplies the running result by 31 and adds one field's hash, with 0 for
        // null, so the result depends on the order of the steps as well as on the values.
        int result = super.hashCode();
        result = (prime * result) + ((this.dica == null) ? 0 : this.dica.hashCode());
        result = (prime * result) + ((this.mascara == null) ? 0 : this.mascara.hashCode());
        // Booleans use the two fixed primes that Boolean.hashCode also uses: a password field adds
        // 1231 and any other field adds 1237.
        result = (prime * result) + (this.senha ? 1231 : 1237);
        // The inherited informative text enters the hash through its getter, and equals compares
        // it the same way, which keeps the two methods consistent.
        result = (prime * result) + ((this.getTextoInformativo() == null) ? 0 : this.getTextoInformativo().hashCode());
        result = (prime * result) + ((this.tipoDeTeclado == null) ? 0 : this.tipoDeTeclado.hashCode());
        result = (prime * result) + ((this.legenda == null) ? 0 : this.legenda.hashCode());
        result = (prime * result) + ((this.dica == null) ? 0 : this.dica.hashCode());
        result = (prime * result) + ((this.expressaoValidadora != null) ? this.expressaoValidadora.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // The type check comes first, so the parent's equals only ever sees another CampoDeTexto;
        // null fails here because instanceof is false for null.
        if (!(obj instanceof CampoDeTexto))
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        CampoDeTexto other = (CampoDeTexto) obj;
        if (this.dica == null)
        {
            if (other.dica != null)
            {
                return false;
            }
        }
        else if (!this.dica.equals(other.dica))
        {
            return false;
        }
        if (this.mascara == null)
        {
            if (other.mascara != null)
            {
                return false;
            }
        }
        else if (!this.mascara.equals(other.mascara))
        {
            return false;
        }
        // Primitive flag compared directly, so there is no null case.
        if (this.senha != other.senha)
        {
            return false;
        }
        if (this.getTextoInformativo() == null)
        {
            if (other.getTextoInformativo() != null)
            {
                return false;
            }
        }
        else if (!this.getTextoInformativo().equals(other.getTextoInformativo()))
        {
            return false;
        }
        // Enum equals is identity, so this behaves like == once null is ruled out.
        if (this.tipoDeTeclado == null)
        {
            if (other.tipoDeTeclado != null)
            {
                return false;
            }
        }
        else if (!this.tipoDeTeclado.equals(other.tipoDeTeclado))
        {
            return false;
        }
        if (this.legenda == null)
        {
            if (other.legenda != null)
            {
                return false;
            }
        }
        else if (!this.legenda.equals(other.legenda))
        {
            return false;
        }
        if (this.dica == null)
        {
            if (other.dica != null)
            {
                return false;
            }
        }
        else if (!this.dica.equals(other.dica))
        {
            return false;
        }
        // Last comparison; alinhamentoDoTexto is never checked, so two fields that differ only in
        // alignment are equal.
        if (this.expressaoValidadora == null)
        {
            if (other.expressaoValidadora != null)
            {
                return false;
            }
        }
        else if (!this.expressaoValidadora.equals(other.expressaoValidadora))
        {
            return false;
        }
        return true;
    }

    /**
     * Enumerador com possiveis tipos de teclado para um campo de texto.
     */
    public enum TipoDeTeclado
    {
        TEXTO,
        NUMERICO,
        TELEFONE,
        URL
    }

    /**
     * Classe que serve para construir um campo de texto de forma mais fácil e visualmente limpa.
     */
    public static class Construtor extends Entrada.Construtor<CampoDeTexto.Construtor> implements Montavel<CampoDeTexto>
    {
        /**
         * These mirror the instance fields one for one and stay at their defaults, null or false,
         * until the matching "com" call.
         */
        TipoDeTeclado tipoDeTeclado;
        String mascara;
        String legenda;
        String dica;
        boolean senha;
        String expressaoValidadora;
        Alinhamento alinhamentoDoTexto;

        @Override
        public CampoDeTexto montar()
        {
            // A new field per call, so one builder can be reused to make several fields with
            // identical settings.
            CampoDeTexto campoDeTexto = new CampoDeTexto();

            campoDeTexto.nome = this.nome;
            campoDeTexto.visivel = this.visivel;
            campoDeTexto.transparencia = this.transparencia;
            campoDeTexto.dicaAcessibilidade = this.dicaAcessibilidade;
            campoDeTexto.acao = this.acao;
            campoDeTexto.evento = this.evento;
            campoDeTexto.cor = this.cor;
            campoDeTexto.corDoTexto = this.corDoTexto;
            campoDeTexto.tamanhoDoTexto = this.tamanhoDoTexto;

            // Input fields follow the component fields; each assignment targets a distinct field,
            // so the order has no effect.
            campoDeTexto.valor = this.valor;
            campoDeTexto.mensagemObrigatorio = this.mensagemObrigatorio;
            campoDeTexto.textoInformativo = this.textoInformativo;
            campoDeTexto.ativo = this.ativo;
            campoDeTexto.dica = this.dica;
            campoDeTexto.tipoDeTeclado = this.tipoDeTeclado;
            campoDeTexto.mascara = this.mascara;
            campoDeTexto.legenda = this.legenda;
            campoDeTexto.senha = this.senha;
            campoDeTexto.expressaoValidadora = this.expressaoValidadora;
            campoDeTexto.alinhamentoDoTexto = this.alinhamentoDoTexto;
            return campoDeTexto;
        }

        public CampoDeTexto.Construtor comDica(String novaDica)
        {
            this.dica = novaDica;
            return this;
        }

        public CampoDeTexto.Construtor comTipoDeTeclado(TipoDeTeclado novoTipoDeTeclado)
        {
            this.tipoDeTeclado = novoTipoDeTeclado;
            return this;
        }

        public CampoDeTexto.Construtor comMascara(String novaMascara)
        {
            this.mascara = novaMascara;
            return this;
        }

        /**
         * Stores only the flag; nothing here changes the keyboard type or the mask when it is
         * true.
         */
        public CampoDeTexto.Construtor comSenha(boolean novaSenha)
        {
            this.senha = novaSenha;
            return this;
        }

        /**
         * Kept as a plain string: nothing compiles or checks it here, so a malformed expression is
         * still accepted at build time.
         */
        public CampoDeTexto.Construtor comExpressaoValidadora(String novaExpressaoValidadora)
        {
            this.expressaoValidadora = novaExpressaoValidadora;
            return this;
        }

        public CampoDeTexto.Construtor comAlinhamentoDoTexto(Alinhamento novoAlinhamentoDoTexto)
        {
            this.alinhamentoDoTexto = novoAlinhamentoDoTexto;
            return this;
        }

        /**
         * Returns the same builder for chaining; the value reaches the built field only when
         * montar runs.
         */
        public CampoDeTexto.Construtor comLegenda(String novaLegenda)
        {
            this.legenda = novaLegenda;
            return this;
        }
    }
}

/*
 * Holds a button's text, its alignment and a click listener on top of the shared component fields,
 * and builds instances through a nested fluent builder. The builder gathers values through chained
 * "com" calls, each returning the same builder, and montar copies them into a fresh Botao in one
 * step. Equality and hashing cover the inherited state plus text and alignment; the listener takes
 * part in neither.
 */
package br.info.free.agendamedica.componente;

import android.view.View;

/**
 * Com esta classe é possível criar botões.
 */
public final class Botao extends ComponenteImpl
{
    String texto;
    Alinhamento alinhamentoDoTexto;
    View.OnClickListener listener;
    /**
     * Not final, so getTIPO reports whatever this field holds when it is called; it starts as
     * "botao".
     */
    String TIPO = "botao";

    @Override
    public String getTIPO()
    {
        return this.TIPO;
    }

    public String getTexto()
    {
        return this.texto;
    }

    public void setTexto(String novoTexto)
    {
        this.texto = novoTexto;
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
        // Starts from the parent's hash so inherited fields count, then folds in each own field by
        // multiplying the running result by 31 and adding that field's hash, with 0 for a null
        // field.
        int result = super.hashCode();
        result = (prime * result) + ((this.alinhamentoDoTexto == null) ? 0 : this.alinhamentoDoTexto.hashCode());
        result = (prime * result) + ((this.texto != null) ? this.texto.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // The parent check runs before the type check, so the parent's equals receives obj before
        // it is known to be a Botao.
        if (!super.equals(obj))
        {
            return false;
        }
        if (!(obj instanceof Botao))
        {
            return false;
        }
        Botao other = (Botao) obj;
        // Enum constants are singletons, so reference comparison is enough for the alignment,
        // including when both sides are null.
        if (this.alinhamentoDoTexto != other.alinhamentoDoTexto)
        {
            return false;
        }
        if (this.texto == null)
        {
            if (other.texto != null)
            {
                return false;
            }
        }
        else if (!this.texto.equals(other.texto))
        {
            return false;
        }
        return true;
    }

    public View.OnClickListener getListener()
    {
        return this.listener;
    }

    public void setListener(View.OnClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Usado para criar um Botão de forma mais fácil e visualmente limpa.
     */
    public static class Construtor extends ComponenteImpl.Construtor<Botao.Construtor> implements Montavel<Botao>
    {
        private String texto;
        private Alinhamento alinhamentoDoTexto;
        private View.OnClickListener listener;

        /**
         * Each call creates a new Botao, so one builder can produce several buttons with the same
         * values, and reassigning a builder field later does not reach buttons already built.
         */
        @Override
        public Botao montar()
        {
            Botao botao = new Botao();

            botao.nome = this.nome;
            botao.visivel = this.visivel;
            botao.transparencia = this.transparencia;
            botao.dicaAcessibilidade = this.dicaAcessibilidade;
            botao.acao = this.acao;
            botao.evento = this.evento;
            botao.cor = this.cor;
            botao.corDoTexto = this.corDoTexto;
            botao.tamanhoDoTexto = this.tamanhoDoTexto;

            // The listener goes through its setter, while every other field is assigned directly.
            botao.setListener(this.listener);
            botao.texto = this.texto;
            botao.alinhamentoDoTexto = this.alinhamentoDoTexto;
            return botao;
        }

        public Botao.Construtor comTexto(String novoTexto)
        {
            this.texto = novoTexto;
            return this;
        }

        public Botao.Construtor comAlinhamentoDoTexto(Alinhamento novoAlinhamentoDoTexto)
        {
            this.alinhamentoDoTexto = novoAlinhamentoDoTexto;
            return this;
        }

        public Botao.Construtor comListener(View.OnClickListener novoListener)
        {
            this.listener = novoListener;
            return this;
        }
    }
}

/*
 * Profile box that carries a photo, a client name, a message and a list of at most five
 * notification icons on top of the shared component fields. Icons are added one at a time through
 * adicionaIconeDeNotificacao, either on the box or on its builder, and both enforce the same
 * five-item cap. The builder gathers values and montar copies them into a new box. Equality and
 * hashing check the parent's state first and then all four own fields, and equals also requires
 * the exact same runtime class.
 */
package br.info.free.agendamedica.componente;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class CaixaDePerfil extends ComponenteImpl
{
    String TIPO = "caixaDePerfil";
    Foto foto;
    String nomeDoCliente;
    String mensagem;

    /**
     * Starts empty rather than null, so icons can be added to a new box without any setup.
     */
    List<IconeDeNotificacao> notificacoes = new ArrayList<>();

    @Override
    public String getTIPO()
    {
        return this.TIPO;
    }

    public Foto getFoto()
    {
        return this.foto;
    }

    public void setFoto(Foto novaFoto)
    {
        this.foto = novaFoto;
    }

    public String getNomeDoCliente()
    {
        return this.nomeDoCliente;
    }

    public void setNomeDoCliente(String novoNomeDoCliente)
    {
        this.nomeDoCliente = novoNomeDoCliente;
    }

    public String getMensagem()
    {
        return this.mensagem;
    }

    public void setMensagem(String novaMensagem)
    {
        this.mensagem = novaMensagem;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * the box.
     */
    public List<IconeDeNotificacao> getNotificacoes()
    {
        return this.notificacoes;
    }

    public void adicionaIconeDeNotificacao(IconeDeNotificacao novaNotificacao)
    {
        // The check runs before adding, so the cap is five: with five icons stored, the sixth call
        // throws InvalidParameterException and the list stays at five.
        if (this.notificacoes.size() >= 5)
        {
            throw new InvalidParameterException("Numero m\u00c3\u00a1ximo de notifica\u00c3\u00a7\u00c3\u00b5es atingido: 5");
        }

        this.notificacoes.add(novaNotificacao);
    }

    /**
     * Replaces the list reference as given, without the five-icon check; if null is passed, a
     * later adicionaIconeDeNotificacao throws NullPointerException at the size check.
     */
    protected void setNotificacoes(List<IconeDeNotificacao> notificacoes)
    {
        this.notificacoes = notificacoes;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = (prime * result) + ((this.foto == null) ? 0 : this.foto.hashCode());
        result = (prime * result) + ((this.mensagem == null) ? 0 : this.mensagem.hashCode());
        result = (prime * result) + ((this.nomeDoCliente == null) ? 0 : this.nomeDoCliente.hashCode());
        // A list's hash depends on its elements in order, so two boxes holding the same icons in a
        // different order usually hash differently.
        result = (prime * result) + ((this.notificacoes != null) ? this.notificacoes.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // CaixaDePerfil.
        if (this.getClass() != obj.getClass())
        {
            return false;
        }
        CaixaDePerfil other = (CaixaDePerfil) obj;
        if (this.foto == null)
        {
            if (other.foto != null)
            {
                return false;
            }
        }
        else if (!this.foto.equals(other.foto))
        {
            return false;
        }
        if (this.mensagem == null)
        {
            if (other.mensagem != null)
            {
                return false;
            }
        }
        else if (!this.mensagem.equals(other.mensagem))
        {
            return false;
        }
        if (this.nomeDoCliente == null)
        {
            if (other.nomeDoCliente != null)
            {
                return false;
            }
        }
        else if (!this.nomeDoCliente.equals(other.nomeDoCliente))
        {
            return false;
        }
        // List equality compares size and then each pair of elements in order, so icon order
        // matters here too.
        if (this.notificacoes == null)
        {
            if (other.notificacoes != null)
            {
                return false;
            }
        }
        else if (!this.notificacoes.equals(other.notificacoes))
        {
            return false;
        }
        return true;
    }

    public static class Construtor extends ComponenteImpl.Construtor<CaixaDePerfil.Construtor>
    {
        Foto foto;
        String nomeDoCliente;
        String mensagem;

        /**
         * Collects icons on the builder side until montar runs.
         */
        List<IconeDeNotificacao> notificacoes = new ArrayList<>();

        /**
         * Declares IOException, so every caller must catch or rethrow it; this builder also does
         * not implement Montavel.
         */
        public CaixaDePerfil montar() throws IOException
        {
            CaixaDePerfil caixaDePerfil = new CaixaDePerfil();

            caixaDePerfil.nome = this.nome;
            caixaDePerfil.visivel = this.visivel;
            caixaDePerfil.transparencia = this.transparencia;
            caixaDePerfil.dicaAcessibilidade = this.dicaAcessibilidade;
            caixaDePerfil.acao = this.acao;
            caixaDePerfil.evento = this.evento;
            caixaDePerfil.cor = this.cor;
            caixaDePerfil.corDoTexto = this.corDoTexto;
            caixaDePerfil.tamanhoDoTexto = this.tamanhoDoTexto;

            caixaDePerfil.foto = this.foto;
            caixaDePerfil.nomeDoCliente = this.nomeDoCliente;
            caixaDePerfil.mensagem = this.mensagem;
            // Each box gets its own copy of the builder's list.
            caixaDePerfil.notificacoes = new ArrayList<>(this.notificacoes);
            return caixaDePerfil;
        }

        public CaixaDePerfil.Construtor comFoto(Foto novaFoto)
        {
            this.foto = novaFoto;
            return this;
        }

        public CaixaDePerfil.Construtor comNomeDoCliente(String novoNomeDoCliente)
        {
            this.nomeDoCliente = novoNomeDoCliente;
            return this;
        }

        public CaixaDePerfil.Construtor comMensagem(String novaMensagem)
        {
            this.mensagem = novaMensagem;
            return this;
        }

        public CaixaDePerfil.Construtor adicionaIconeDeNotificacao(IconeDeNotificacao novaNotificacao)
        {
            // Same five-item cap as on the box, applied while building, so a built box starts with
            // at most five icons.
            if (this.notificacoes.size() >= 5)
            {
                throw new InvalidParameterException("Numero m\u00c3\u00a1ximo de notifica\u00c3\u00a7\u00c3\u00b5es atingido: 5");
            }

            this.notificacoes.add(novaNotificacao);

            return this;
        }
    }
}

/*
 * Builds the user registration form: three required text fields for name, email and phone, plus a
 * save button, each in its own cell of one section under a titled table. On click, the button
 * reads the field values back from the shared session's parameter map, using the names given to
 * the fields. It then saves a new user through UsuarioDAO. On success it stores the user in the
 * session under "usuario" and opens the last-data screen; on failure it only shows an error toast.
 */
package br.info.free.agendamedica.tela;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import br.info.free.agendamedica.R;
import br.info.free.agendamedica.UltimosDadosActivity;
import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.componente.Botao;
import br.info.free.agendamedica.componente.CampoDeTexto;
import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.customizado.AgendaMedicaEditText;
import br.info.free.agendamedica.dao.UsuarioDAO;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.tela.interfaces.Tela;

// Faz o cadastro de usuario
public class TelaCadastrarUsuario implements Tela {

	// Activity que chamou o metodo.
	private Activity telaAtual;

	// Abreviando o nome da Sessao
	Sessao session = Sessao.getSessao();

	/**
	 * Metodo que cria a tela de cadastro de usuario.
	 * 
	 * @param telaAtual
	 */
	@Override
	public Conteiner buildTela(final Activity telaAtual) {

		this.telaAtual = telaAtual;

		// The name passed to comNome is the key the save listener uses to find the field in the
		// session parameters, so the two strings must stay identical.
		CampoDeTexto nomeDoUsuario = new CampoDeTexto.Construtor()
				.comMensagemObrigatorio(
						telaAtual.getString(R.string.campo_obrigatorio_nome))
				.comNome("nomeUsuario")
				.comTextoInformativo(
						telaAtual.getString(R.string.usuario_nome)).montar();

		CampoDeTexto emailDoUsuario = new CampoDeTexto.Construtor()
				.comMensagemObrigatorio(
						telaAtual.getString(R.string.campo_obrigatorio_email))
				.comNome("emailUsuario")
				.comTextoInformativo(
						telaAtual.getString(R.string.usuario_email)).montar();

		CampoDeTexto telefoneDoUsuario = new CampoDeTexto.Construtor()
				.comMensagemObrigatorio(
						telaAtual
								.getString(R.string.campo_obrigatorio_telefone))
				.comNome("telefoneUsuario")
				.comTextoInformativo(
						telaAtual.getString(R.string.usuario_telefone))
				.montar();

		Botao botaoSalvar = new Botao.Construtor().comListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Usuario usuario = new Usuario();

						// Each looked-up value is cast to AgendaMedicaEditText; a missing key
						// yields null, and getText then throws a NullPointerException.
						usuario.setNome(((AgendaMedicaEditText) session
								.getParametros().get("nomeUsuario")).getText()
								.toString());

						usuario.setEmail(((AgendaMedicaEditText) session
								.getParametros().get("emailUsuario"))
								.getText().toString());

						usuario.setTelefone(((AgendaMedicaEditText) session
								.getParametros().get("telefoneUsuario"))
								.getText().toString());

						// The boolean from criarUsuario picks the branch; the session and
						// navigation are touched only when it is true.
						if (UsuarioDAO.criarUsuario(telaAtual, usuario)) {

							// TelaUltimosDados reads this "usuario" attribute first, so setting it
							// here lets that screen skip loading the user from storage.
							session.addAtributo("usuario", usuario);
							Toast.makeText(telaAtual,
									telaAtual.getString(R.string.dao_sucesso),
									Toast.LENGTH_LONG).show();

							Intent ultimosDados = new Intent(telaAtual,
									UltimosDadosActivity.class);
							// NO_HISTORY keeps the last-data activity off the back stack once the
							// user leaves it. SINGLE_TOP reuses that activity if it is already on
							// top instead of creating another.
							ultimosDados
									.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							ultimosDados
									.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							telaAtual.startActivity(ultimosDados);
						} else {

							Toast.makeText(telaAtual,
									telaAtual.getString(R.string.dao_erro),
									Toast.LENGTH_LONG).show();
						}
					}
				}).comTexto(telaAtual.getString(R.string.botao_salvar))
				.montar();

		Celula celulaNome = new Celula.Construtor().add(nomeDoUsuario)
				.montar();
		Celula celulaEmail = new Celula.Construtor().add(emailDoUsuario)
				.montar();
		Celula celulaTelefone = new Celula.Construtor()
				.add(telefoneDoUsuario).montar();
		Celula celulaBotoes = new Celula.Construtor().add(botaoSalvar).montar();

		// The name is fully qualified because the session singleton imported above is also called
		// Sessao.
		br.info.free.agendamedica.componente.Sessao sessao = new br.info.free.agendamedica.componente.Sessao.Construtor()
				.add(celulaNome).add(celulaEmail)
				.add(celulaTelefone).add(celulaBotoes).montar();
		Tabela tabela = new Tabela.Construtor()
				.comTitulo(
						telaAtual.getString(R.string.titulo_cadastrar_usuario))
				.add(sessao).montar();

		return new Conteiner.Construtor().add(tabela).montar();
	}

}

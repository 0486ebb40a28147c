/*
 * Builds the form for booking a consultation and handles its save and cancel actions. buildTela
 * assembles a titled table with one section holding several rows: a doctor spinner filled from
 * MedicoDAO by montaOpcoesComNomeDosMedicos, a link to the doctor registration screen, date and
 * time fields, and a button row. The listeners read the entered values back from the shared Sessao
 * parameter map, using the same names passed to comNome, so those names must stay in step with the
 * keys read in the handlers. A valid save goes through ConsultaDAO, reloads the user's
 * consultations and then opens UltimosDadosActivity.
 */
package br.info.free.agendamedica.tela;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import br.info.free.agendamedica.CadastrarMedicoActivity;
import br.info.free.agendamedica.R;
import br.info.free.agendamedica.UltimosDadosActivity;
import br.info.free.agendamedica.bean.Consulta;
import br.info.free.agendamedica.bean.Medico;
import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.componente.Botao;
import br.info.free.agendamedica.componente.CampoDeTexto;
import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.ListaDeSelecao;
import br.info.free.agendamedica.componente.Opcao;
import br.info.free.agendamedica.componente.SeletorDeData;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.componente.Texto;
import br.info.free.agendamedica.customizado.AgendaMedicaComutador;
import br.info.free.agendamedica.customizado.AgendaMedicaSpinner;
import br.info.free.agendamedica.dao.ConsultaDAO;
import br.info.free.agendamedica.dao.MedicoDAO;
import br.info.free.agendamedica.exception.CampoObrigatorioException;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.tela.interfaces.Tela;
import br.info.free.agendamedica.util.Util;

import java.util.List;

public class TelaAgendarConsulta implements Tela {

	
	/**
	 * Kept so montaOpcoesComNomeDosMedicos, which takes no activity argument, can pass it to
	 * MedicoDAO; it is assigned at the start of buildTela.
	 */
	private Activity telaAtual;
	/**
	 * Session singleton from which every listener reads the form views and the logged-in user.
	 */
	Sessao session = Sessao.getSessao();
	
	@Override
	public Conteiner buildTela(final Activity telaAtual) {

		// Must be set before montaOpcoesComNomeDosMedicos runs, since that method loads the
		// doctors with this activity.
		this.telaAtual = telaAtual;
		
		ListaDeSelecao medicos = new ListaDeSelecao.Construtor().
					comListener(new AdapterView.OnItemSelectedListener() {
						
						@Override
						public void onItemSelected(AdapterView<?> adapterView, View view, int position, long idDaOpcaoSelecionada ) {
							
							// Copies the key of the chosen option into the EditText stored under
							// the spinner's own name (here "idMedico"), which is what the save
							// handler later reads; picking the placeholder entry writes "-1".
							if(adapterView instanceof AgendaMedicaSpinner) {
								EditText text = (EditText) session.getParametros().get(((AgendaMedicaSpinner) adapterView).getNome());
								text.setText(((AgendaMedicaSpinner) adapterView).getKeys()[position]);
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
							// Nothing to do, yet.
							
						}
					}).
					comTextoInformativo(telaAtual.getString(R.string.medicacao_medico)).
					comNome("idMedico").
				montar();
			
		// Fully qualified to tell this layout section apart from the imported session singleton
		// that has the same simple name.
		br.info.free.agendamedica.componente.Sessao sessao = new br.info.free.agendamedica.componente.Sessao.Construtor().
					add(montaOpcoesComNomeDosMedicos(medicos)).
				montar();
		
		Texto textoMedicoNaoCadastrado = new Texto.Construtor().
					comTexto(telaAtual.getString(R.string.medicacao_medico_nao_cadastrado)).
					comListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							
							Intent cadastrarMedico = new Intent(telaAtual, CadastrarMedicoActivity.class);
							
							telaAtual.startActivity(cadastrarMedico);
							
						}
					}).
				montar();
		
		Celula celulaTextoMedicoNaoCadastrado = new Celula.Construtor().
					adicionaComoDivisao(textoMedicoNaoCadastrado).
				montar();
		
		sessao.add(celulaTextoMedicoNaoCadastrado);
		
		CampoDeTexto horarioAtendimento = new CampoDeTexto.Construtor().
					comTipoDeTeclado(CampoDeTexto.TipoDeTeclado.NUMERICO).
					comMascara("##:##").
					comNome("horarioAtendimento").
					comTextoInformativo(telaAtual.getString(R.string.medicacao_horario_atendimento)).
				montar();

		SeletorDeData dataAtendimento = new SeletorDeData.Construtor().
					comNome("dataAtendimento").
					comTextoInformativo(telaAtual.getString(R.string.medicacao_data_atendimento)).
				montar();

		// Date and time share one row, split 0.6 to 0.4.
		Celula celulaDadosAtendimento = new Celula.Construtor().
					adicionaComoDivisao(dataAtendimento, "0.6").
					adicionaComoDivisao(horarioAtendimento, "0.4").
				montar();

		sessao.add(celulaDadosAtendimento);
		
		Botao botaoCancelar = new Botao.Construtor().
					comListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							
							Intent ultimosDados = new Intent(telaAtual, UltimosDadosActivity.class);
							
							telaAtual.startActivity(ultimosDados);
							
						}
					}).
					comTexto(telaAtual.getString(R.string.botao_cancelar)).
				montar();

		Botao botaoSalvar = new Botao.Construtor().
					comListener(new View.OnClickListener() {
	
						@Override
						public void onClick(View view) {

							Consulta consulta = new Consulta();
							// The user comes from the session attribute "usuario"; it is set
							// before validation, so a failed save just discards this object.
							consulta.setUsuario((Usuario) session.getAtributo("usuario"));
							
							try {
								
								// The time text is checked first; only when validarHora accepts it
								// are the doctor, date and time read, otherwise the hora_invalida
								// toast is shown and nothing is saved.
								if(Util.validarHora(((EditText) session.getParametros().get("horarioAtendimento")).getText().toString())) {
									
									// Required value: with the "-1" placeholder selected, getValor
									// shows the doctor-required toast and throws
									// CampoObrigatorioException; a key that is not a number would
									// make Integer.valueOf throw and end in the generic error
									// toast.
									consulta.setMedico(new Medico(Integer.valueOf(String.valueOf(getValor(session.getParametros().get("idMedico"), true)))));
									consulta.setData(String.valueOf(getValor(session.getParametros().get("dataAtendimento"), true)));
									consulta.setHora(String.valueOf(getValor(session.getParametros().get("horarioAtendimento"), true).toString()));
									
									// On a false result no message is shown and the screen stays
									// open. On success the user's consultations are reloaded
									// before the list screen opens, and NO_HISTORY keeps that
									// screen out of the back stack.
									if(ConsultaDAO.agendarConsulta(telaAtual, consulta)) {
										
										Toast.makeText(telaAtual, telaAtual.getString(R.string.dao_sucesso), Toast.LENGTH_LONG).show();
										
										ConsultaDAO.carregarConsultasDoUsuario(telaAtual, ((Usuario) session.getAtributo("usuario")));
										
										Intent ultimosDados = new Intent(telaAtual, UltimosDadosActivity.class);
										
										ultimosDados.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
										
										telaAtual.startActivity(ultimosDados);
										
									}
									
								} else {
									Toast.makeText(telaAtual, telaAtual.getString(R.string.hora_invalida), Toast.LENGTH_LONG).show();
								}
								
							}catch (Exception e) {
								
								// CampoObrigatorioException is skipped here because getValor
								// already showed a specific toast; any other failure gets the
								// generic error message.
								if(!(e instanceof CampoObrigatorioException)) {
									Toast.makeText(telaAtual, telaAtual.getString(R.string.dao_erro), Toast.LENGTH_LONG).show();
								}
								
							}
						}
						
						// Returns the text of a non-empty EditText other than "-1", or the checked
						// state of a switch. Anything else reaches the catch: when required it
						// shows a toast (doctor-specific if the text was "-1", otherwise generic
						// with focus moved to the view) and throws CampoObrigatorioException; when
						// optional it falls through and returns an empty string.
						public Object getValor(View view, boolean obrigatorio) throws Exception {
							
							boolean isMedico = false;
							
								try {
									
									// Computed before the checks so the catch block can tell the
									// unselected-doctor case apart from an ordinary empty field.
									isMedico = (view instanceof EditText && ((EditText) view).getText().toString().equals("-1"));
									
									if(view instanceof EditText && !((EditText) view).getText().toString().equals("") && !((EditText) view).getText().toString().equals("-1")) {
										return ((EditText) view).getText().toString();
									} else if(view instanceof AgendaMedicaComutador) {
										return ((AgendaMedicaComutador) view).isChecked();
									}
									
									throw new Exception();
									
								} catch (Exception e) {
									
									if(obrigatorio) {
										
										if(isMedico) {
											Toast.makeText(telaAtual, telaAtual.getString(R.string.campo_medico_obrigatorio), Toast.LENGTH_LONG).show();
										} else {
											Toast.makeText(telaAtual, telaAtual.getString(R.string.campo_obrigatorio), Toast.LENGTH_LONG).show();
											view.requestFocus();
										}
										
										throw new CampoObrigatorioException();
									}
									
								}
							
							return "";
						}
					}).
					comTexto(telaAtual.getString(R.string.botao_salvar)).
				montar();

		// Two empty texts pad the sides; the four divisions add up to 1.0 (0.1 + 0.4 + 0.4 + 0.1).
		Celula celulaBotoes = new Celula.Construtor().
					adicionaComoDivisao(new Texto.Construtor().comTexto("").montar(), "0.1").
					adicionaComoDivisao(botaoSalvar, "0.4").
					adicionaComoDivisao(botaoCancelar, "0.4").
					adicionaComoDivisao(new Texto.Construtor().comTexto("").montar(), "0.1").
				montar();

		sessao.add(celulaBotoes);
		
		Tabela tabela = new Tabela.Construtor().
					comTitulo(telaAtual.getString(R.string.titulo_consulta_agendar)).
					add(sessao).
				montar();
		
		return new Conteiner.Construtor().add(tabela).montar();
	}
	
	
	
	/**
	 * Constroi as opcoes da ComboBox com os nomes do médicos.
	 */
	private Celula montaOpcoesComNomeDosMedicos(ListaDeSelecao spinner) {
		
		// Fills the spinner with the "-1" placeholder first, so it sits at position 0, then one
		// option per loaded doctor; with no doctors the placeholder is the only choice. Returns a
		// cell holding the spinner.
		List<Medico> listaDeMedico = MedicoDAO.carregarMedicos(telaAtual);
		
		/*
		 * Opcao padrao indicando que nenhum medico foi selecionado
		 */
		Opcao opcaoSemMedico = new Opcao.Construtor().
				comTexto(telaAtual.getString(R.string.medico_sem_medico)).
				comValor("-1").
			montar();
			
		spinner.add(opcaoSemMedico);
			
		for(Medico medico : listaDeMedico) {
			// Label is "name - specialty" and the value is the id, e.g. a doctor with id 7 gets
			// "7", which the save handler parses back with Integer.valueOf.
			Opcao opcao = new Opcao.Construtor().
						comTexto(medico.getNome()+" - "+medico.getEspecialidade().getDescricao()).
						comValor(String.valueOf(medico.getIdMedico())).
					montar();
			
			spinner.add(opcao);
		}
		
	
		return new Celula.Construtor().
				adicionaComoDivisao(spinner).
			montar();
	}
}

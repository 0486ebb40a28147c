/*
 * Builds the form for scheduling a medication and saves it. buildTela appends rows to one section:
 * medicine name, an hourly alarm interval spinner with the number of days, two switches choosing
 * dose or tablets with their quantity fields, start date and time, and the save and cancel
 * buttons; the section is then attached to a titled table. Listeners find the views in the shared
 * Sessao parameter map by the names passed to comNome, and the switch listeners enable one
 * quantity field while disabling and clearing the other. Save validates the time and the date,
 * builds a Medicacao, stores it through MedicacaoDAO, reloads the user's medications and opens
 * UltimosDadosActivity.
 */
package br.info.free.agendamedica.tela;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import br.info.free.agendamedica.R;
import br.info.free.agendamedica.UltimosDadosActivity;
import br.info.free.agendamedica.bean.Medicacao;
import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.componente.Botao;
import br.info.free.agendamedica.componente.CampoDeTexto;
import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.Comutador;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.ListaDeSelecao;
import br.info.free.agendamedica.componente.Opcao;
import br.info.free.agendamedica.componente.SeletorDeData;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.customizado.AgendaMedicaComutador;
import br.info.free.agendamedica.customizado.AgendaMedicaEditText;
import br.info.free.agendamedica.customizado.AgendaMedicaSpinner;
import br.info.free.agendamedica.dao.MedicacaoDAO;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.tela.interfaces.Tela;
import br.info.free.agendamedica.util.Util;

import java.util.Map;

public class TelaAgendarMedicacao implements Tela {

	/**
	 * Set by buildTela; the listeners use it for toasts, resource strings and navigation.
	 */
	Activity telaAtual;

	/**
	 * Session singleton; its parameter map holds the form views and its "usuario" attribute holds
	 * the logged-in user.
	 */
	Sessao session = Sessao.getSessao();
	
	@Override
	public Conteiner buildTela(final Activity telaAtual) {

		this.telaAtual = telaAtual;
		
		// Created first but receives the section only at the end, after every row has been added.
		Tabela tela = new Tabela.Construtor().
				comTitulo(telaAtual.getString(R.string.titulo_medicacao_agendar)).
				montar();
		
		/*
		 * ##########################
		 * Monta celula dos dados base
		 * da medicacao.
		 * ##########################
		 */

		CampoDeTexto nomeDoRemedio = new CampoDeTexto.Construtor().
				comNome("nomeRemedio").
				comTextoInformativo(telaAtual.getString(R.string.medicacao_nome_remedio)).
				montar();

		Celula celulaDadosRemedio = new Celula.Construtor().
				adicionaComoDivisao(nomeDoRemedio).
				montar();
		
		// Layout section from the componente package, sharing its simple name with the imported
		// session class, hence the full name; rows are appended in screen order.
		br.info.free.agendamedica.componente.Sessao sessao = new br.info.free.agendamedica.componente.Sessao.Construtor().
				add(celulaDadosRemedio).
				montar();
		
		/*
		 * ##########################
		 * Monta celula do intervalo
		 * entre alarmes
		 * ##########################
		 */
		
		CampoDeTexto qtdDias = new CampoDeTexto.Construtor().
				comTipoDeTeclado(CampoDeTexto.TipoDeTeclado.NUMERICO).
				comMascara("###").
				comNome("qtdDias").
				comTextoInformativo(telaAtual.getString(R.string.medicacao_qtd_dias)).
				montar();

		// Each option's text shows the interval in hours; the listener writes the key the spinner
		// holds for the chosen position into the EditText stored under "intervaloAlarme", which
		// buildMedicacao reads as the interval.
		ListaDeSelecao alarme = new ListaDeSelecao.Construtor().
					comListener(new AdapterView.OnItemSelectedListener() {
						
						@Override
						public void onItemSelected(AdapterView<?> adapterView, View view, int position, long idDaOpcaoSelecionada ) {
							
							if(adapterView instanceof AgendaMedicaSpinner) {
								EditText text = (EditText) session.getParametros().get(((AgendaMedicaSpinner) adapterView).getNome());
								text.setText(((AgendaMedicaSpinner) adapterView).getKeys()[position]);
							}
						}	
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
							// NOTHING TO DO YET!
							
						}
					}		
			).
			comTextoInformativo(telaAtual.getString(R.string.medicacao_intervalo_alarme)).
			comNome("intervaloAlarme").
			add(new Opcao.Construtor().
					comTexto("1h/1h").
					comValor("1").
				montar()).
			add(new Opcao.Construtor().
					comTexto("2h/2h").
					comValor("2").
				montar()).
			add(new Opcao.Construtor().
					comTexto("3h/3h").
					comValor("3").
				montar()).
			add(new Opcao.Construtor().
					comTexto("4h/4h").
					comValor("4").
				montar()).
			add(new Opcao.Construtor().
					comTexto("5h/5h").
					comValor("5").
			montar()).
			add(new Opcao.Construtor().
					comTexto("6h/6h").
					comValor("6").
				montar()).
			add(new Opcao.Construtor().
					comTexto("7h/7h").
					comValor("7").
				montar()).
			add(new Opcao.Construtor().
					comTexto("8h/8h").
					comValor("8").
				montar()).
			add(new Opcao.Construtor().
					comTexto("10h/10h").
					comValor("10").
				montar()).
			add(new Opcao.Construtor().
					comTexto("12h/12h").
					comValor("12").
				montar()).
			add(new Opcao.Construtor().
					comTexto("24h/24h").
					comValor("24").
				montar()).
			montar();
		
		// Interval and day count share a row, split 0.7 to 0.3.
		Celula celulaDadosAlarme = new Celula.Construtor().
				adicionaComoDivisao(alarme, "0.7").
				adicionaComoDivisao(qtdDias, "0.3").
				montar();
		
		sessao.add(celulaDadosAlarme);
		
		
		/*
		 * ##########################
		 * Monta celula contendo as 
		 * opcoes referentes a 
		 * quantidade de dosagem.
		 * ##########################
		 */
		
		Comutador comutadorDosagem = new Comutador.Construtor().
				comListener(new View.OnClickListener() {
					
					// Reads the state this switch has after the tap. If it is now on, tablets are
					// turned off, the tablet quantity is cleared and disabled, and the dose field
					// is enabled and focused; if the user turned it off, tablets are turned back
					// on and the fields swap the other way, so one mode stays selected. Example:
					// tapping dose while tablets is on leaves dose on, tablets off and the tablet
					// count empty.
					@Override
					public void onClick(View view) {

						if(((AgendaMedicaComutador) view).isChecked()) {

							((AgendaMedicaComutador) session.getParametros().get("comprimido")).setChecked(false);
							((AgendaMedicaEditText) session.getParametros().get("qtdComprimido")).setEnabled(false);
							((AgendaMedicaEditText) session.getParametros().get("qtdDosagem")).setEnabled(true);
							((AgendaMedicaEditText) session.getParametros().get("qtdDosagem")).requestFocus();
							
							((AgendaMedicaEditText) session.getParametros().get("qtdComprimido")).setText("");
						} else {

							((AgendaMedicaComutador) session.getParametros().get("comprimido")).setChecked(true);
							((AgendaMedicaEditText) session.getParametros().get("qtdComprimido")).setEnabled(true);
							((AgendaMedicaEditText) session.getParametros().get("qtdDosagem")).setEnabled(false);
							((AgendaMedicaEditText) session.getParametros().get("qtdComprimido")).requestFocus();

							((AgendaMedicaEditText) session.getParametros().get("qtdDosagem")).setText("");
						}
						
					}
				}).
				jaChecado(true).
				comTextoInformativo(telaAtual.getString(R.string.medicacao_dosagem)).
				comValoresPossiveis("sim", "nao").
				comNome("dosagem").
				montar();
		
		Comutador comutadorComprimido = new Comutador.Construtor().
				comListener(new View.OnClickListener() {
					
					// Mirror of the dose listener with the roles swapped: turning tablets on turns
					// dose off and clears qtdDosagem, turning it off turns dose back on and clears
					// qtdComprimido.
					@Override
					public void onClick(View view) {
						
						if(((AgendaMedicaComutador) view).isChecked()) {

							((AgendaMedicaComutador) session.getParametros().get("dosagem")).setChecked(false);
							((AgendaMedicaEditText) session.getParametros().get("qtdDosagem")).setEnabled(false);
							((AgendaMedicaEditText) session.getParametros().get("qtdComprimido")).setEnabled(true);
							((AgendaMedicaEditText) session.getParametros().get("qtdComprimido")).requestFocus();

							((AgendaMedicaEditText) session.getParametros().get("qtdDosagem")).setText("");
						} else {

							((AgendaMedicaComutador) session.getParametros().get("dosagem")).setChecked(true);
							((AgendaMedicaEditText) session.getParametros().get("qtdDosagem")).setEnabled(true);
							((AgendaMedicaEditText) session.getParametros().get("qtdComprimido")).setEnabled(false);
							((AgendaMedicaEditText) session.getParametros().get("qtdDosagem")).requestFocus();

							((AgendaMedicaEditText) session.getParametros().get("qtdComprimido")).setText("");
						}
						
					}
				}).
				comTextoInformativo(telaAtual.getString(R.string.medicacao_comprimido)).
				comValoresPossiveis("sim", "nao").
				comNome("comprimido").
				montar();

		Celula celulaDosagemComprimido = new Celula.Construtor().
				adicionaComoDivisao(comutadorDosagem, "0.5").
				adicionaComoDivisao(comutadorComprimido, "0.5").
				montar();

		sessao.add(celulaDosagemComprimido);

		/*
		 * ##########################
		 * Monta celula contendo a 
		 * quantidade de 
		 * medicamento prescrito.
		 * ##########################
		 */
		
		CampoDeTexto qtdDosagem = new CampoDeTexto.Construtor().
				comTipoDeTeclado(CampoDeTexto.TipoDeTeclado.NUMERICO).
				comMascara("###").
				comNome("qtdDosagem").
				comTextoInformativo(telaAtual.getString(R.string.medicacao_qtd_ml)).
				montar();
		
		// Starts disabled to match the dose switch being checked at start, so only the dose
		// quantity is editable at first.
		CampoDeTexto qtdComprimido = new CampoDeTexto.Construtor().
				comTipoDeTeclado(CampoDeTexto.TipoDeTeclado.NUMERICO).
				comAtivo(false).
				comMascara("###").
				comNome("qtdComprimido").
				comTextoInformativo(telaAtual.getString(R.string.medicacao_qtd_comprimido)).
				montar();

		Celula celulaQtd = new Celula.Construtor().
				adicionaComoDivisao(qtdDosagem, "0.5").
				adicionaComoDivisao(qtdComprimido, "0.5").
				montar();
		
		sessao.add(celulaQtd);
		
		/*
		 * ##########################
		 * Monta celula contendo as
		 * informações de data e hora 
		 * do dia da aplicacao
		 * ##########################
		 */
		
		CampoDeTexto horarioDeInicio = new CampoDeTexto.Construtor().
				comTipoDeTeclado(CampoDeTexto.TipoDeTeclado.NUMERICO).
				comMascara("##:##").
				comNome("horarioAtendimento").
				comTextoInformativo(telaAtual.getString(R.string.medicacao_horario_atendimento)).
				montar();

		// These fields use the keys "horarioAtendimento" and "dataAtendimento", the same strings
		// the save handler looks up (and the consultation screen also uses), so the names must
		// match those lookups.
		SeletorDeData dataDeInicio = new SeletorDeData.Construtor().
				comNome("dataAtendimento").
				comTextoInformativo(telaAtual.getString(R.string.medicacao_data_atendimento)).
				montar();
		
		// Date and time take 0.4 and 0.2 of the row.
		Celula celulaInicioMedicamento = new Celula.Construtor().
				adicionaComoDivisao(dataDeInicio, "0.4").
				adicionaComoDivisao(horarioDeInicio, "0.2").
				montar();
		
		sessao.add(celulaInicioMedicamento);
		
		/*
		 * ##########################
		 * Monta celula contendo os
		 * botoes de acao como
		 * cancelar e salvar
		 * ##########################
		 */
		
		Botao botaoSalvar = new Botao.Construtor().
				comListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {

						// The same map the validation reads, handed to buildMedicacao.
						Map<String, View> objetos = session.getParametros();
						
						try {
							
							// Time is checked alone first, then date and time together; each
							// failure shows its own toast and stops before anything is built or
							// saved.
							if(Util.validarHora(((EditText) session.getParametros().get("horarioAtendimento")).getText().toString()) ) {
								
								if(Util.validarDataHora(((EditText) session.getParametros().get("horarioAtendimento")).getText().toString(), ((EditText) session.getParametros().get("dataAtendimento")).getText().toString())) {

									Medicacao medicacao = buildMedicacao(objetos);

									MedicacaoDAO.salvarMedicacao(medicacao, telaAtual);

									Toast.makeText(telaAtual, telaAtual.getString(R.string.medicacao_salva_com_sucesso), Toast.LENGTH_LONG).show();
									
									// NO_HISTORY keeps the list screen out of the back stack; the
									// user's medications are reloaded just before it starts.
									Intent ultimosDados = new Intent(telaAtual, UltimosDadosActivity.class);
									
									ultimosDados.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									
									MedicacaoDAO.carregarMedicacoesDoUsuario(telaAtual, (Usuario) session.getAtributo("usuario"));
									
									telaAtual.startActivity(ultimosDados);

								} else {
									Toast.makeText(telaAtual, telaAtual.getString(R.string.data_hora_invalida), Toast.LENGTH_LONG).show();
								}
								
							} else {
								Toast.makeText(telaAtual, telaAtual.getString(R.string.hora_invalida), Toast.LENGTH_LONG).show();
							}
							
						} catch (Exception e) {
							// Every failure ends here with only a log line: missing required
							// fields were already reported by getValor's toast, while parse or DAO
							// errors give the user no message.
							Log.i("ERRO", "Não vai salvar a medicação");
						}
						
					}
					
					// Returns the text of a non-empty EditText or the checked state of a switch.
					// Otherwise, when required, it toasts campo_obrigatorio, moves focus to the
					// view and throws, aborting buildMedicacao; when optional it returns an empty
					// string. Unlike the consultation screen, "-1" is treated as an ordinary
					// value.
					public Object getValor(View view, boolean obrigatorio) throws Exception {
						
						try {
							
							if(view instanceof EditText && !((EditText) view).getText().toString().equals("")) {
								return ((EditText) view).getText().toString();
							} else if(view instanceof AgendaMedicaComutador){
								
								return ((AgendaMedicaComutador) view).isChecked();
							}
							
							throw new Exception();
							
						} catch (Exception e) {
							
							if(obrigatorio) {
								Toast.makeText(telaAtual, telaAtual.getString(R.string.campo_obrigatorio), Toast.LENGTH_LONG).show();
								view.requestFocus();
								
								throw new Exception();
							}
							
						}
						
						return "";
					}
					
					// Reads every field into a new Medicacao; the first missing required field
					// throws, so the caller saves nothing.
					private Medicacao buildMedicacao(Map<String, View> objetos) throws Exception {
						
						Medicacao medicacao = new Medicacao();
						
						// Time and date are read as optional because the click handler already
						// validated them.
						medicacao.setHorarioAtendimento(String.valueOf(getValor((EditText) objetos.get("horarioAtendimento"), false)));
						medicacao.setDataAtendimento(String.valueOf(getValor((EditText) objetos.get("dataAtendimento"), false)));
						// Day count is required and parsed as an integer, e.g. "30" becomes 30;
						// text that is not a number throws NumberFormatException.
						medicacao.setQtdDiasMedicacao(Integer.valueOf(String.valueOf(getValor((EditText) objetos.get("qtdDias"), true))));
						medicacao.setNome(String.valueOf(getValor((EditText)objetos.get("nomeRemedio"), true)));
						
						medicacao.setComprimido(((AgendaMedicaComutador) objetos.get("comprimido")).isChecked());
								
						medicacao.setDosagem(((AgendaMedicaComutador) objetos.get("dosagem")).isChecked());
								
						// Both modes write the same quantity property, so the value comes from the
						// field of the mode that is on. Example: dose on with qtdDosagem "5"
						// stores 5 with isComprimido false. Were both switches on, the dose value
						// would overwrite the tablet value.
						if(medicacao.isComprimido()) {
							
							medicacao.setQtdDosagemComprimido(Integer.valueOf(String.valueOf(getValor((EditText) objetos.get("qtdComprimido"), true))));
							
						}
						
						if(medicacao.isDosagem()) {
							
							medicacao.setQtdDosagemComprimido(Integer.valueOf(String.valueOf(getValor((EditText) objetos.get("qtdDosagem"), true))));
							
						}
						
						// Interval text comes from the EditText the spinner listener fills on
						// selection.
						medicacao.setIntervalo(String.valueOf(getValor((EditText) objetos.get("intervaloAlarme"), true)));
						
						return medicacao;
						
					}
					
				}).
				comTexto(telaAtual.getString(R.string.botao_salvar)).
				montar();
		
		// Cancel opens the list screen without NO_HISTORY and saves nothing.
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

		// Save and cancel split the row evenly.
		Celula celulaBotoes = new Celula.Construtor().
				adicionaComoDivisao(botaoSalvar, "0.5").
				adicionaComoDivisao(botaoCancelar, "0.5").
				montar();
		
		sessao.add(celulaBotoes);
		
		// Attached last so the table receives the section with all its rows.
		tela.add(sessao);
		
		return new Conteiner.Construtor().
				add(tela).
				montar();
	}
	
}

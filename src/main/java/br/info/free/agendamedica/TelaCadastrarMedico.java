/*
 * Builds the doctor registration screen as a tree of layout components and wires up its buttons.
 * The screen has a name field, a specialty selection list filled from EspecialidadeDAO, a phone
 * field and a row with save and cancel buttons. Both listeners read the input views from the
 * shared Sessao parameters map by name, not from local variables, so the names given here
 * ("nomeMedico", "telefone", "especialidade") must match the keys used when saving. Saving builds
 * a Medico and passes it to MedicoDAO.criarMedico, then returns to UltimosDadosActivity on
 * success; cancelling goes there without saving.
 */
package br.info.free.agendamedica;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import br.info.free.agendamedica.bean.Especialidade;
import br.info.free.agendamedica.bean.Medico;
import br.info.free.agendamedica.componente.Botao;
import br.info.free.agendamedica.componente.CampoDeTexto;
import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.Componente;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.ListaDeSelecao;
import br.info.free.agendamedica.componente.Opcao;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.componente.Texto;
import br.info.free.agendamedica.customizado.AgendaMedicaComutador;
import br.info.free.agendamedica.customizado.AgendaMedicaSpinner;
import br.info.free.agendamedica.dao.EspecialidadeDAO;
import br.info.free.agendamedica.dao.MedicoDAO;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.tela.interfaces.Tela;

import java.util.List;

public class TelaCadastrarMedico implements Tela {

	/**
	 * Session singleton shared across screens; its parameters map is where both listeners look up
	 * the input views by their component names.
	 */
	Sessao session = Sessao.getSessao();
	
	/**
	 * Kept as a field so montaEspecialidades, which takes no Activity, can call the DAO; it is
	 * only meaningful after buildTela has started.
	 */
	private Activity telaAtual;
	
	@Override
	public Conteiner buildTela(final Activity telaAtual) {
		
		// Must be assigned before montaEspecialidades is called further down, because that method
		// reads this field.
		this.telaAtual = telaAtual;
		
		CampoDeTexto nomeDoMedico = new CampoDeTexto.Construtor().comMensagemObrigatorio(telaAtual.getString(R.string.campo_obrigatorio_nome)).comNome("nomeMedico").comTextoInformativo(telaAtual.getString(R.string.medico_nome)).montar();
		
		CampoDeTexto telefoneDoUsuario = new CampoDeTexto.Construtor().comMensagemObrigatorio(telaAtual.getString(R.string.campo_obrigatorio_telefone)).comNome("telefone").comTextoInformativo(telaAtual.getString(R.string.medico_telefone)).montar();
		
		ListaDeSelecao especialidade = new ListaDeSelecao.Construtor().comListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the custom spinner carries a name and a keys array. The EditText registered
                // in the session under that name gets the key of the chosen position: for example,
                // position 2 with keys {"1","4","7"} writes "7". The save handler later parses the
                // "especialidade" entry as an integer.
                if (parent instanceof AgendaMedicaSpinner) {
                    EditText text = (EditText)session.getParametros().get(((AgendaMedicaSpinner)parent).getNome());
                    text.setText(((AgendaMedicaSpinner)parent).getKeys()[position]);
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
		    
        }).comTextoInformativo(telaAtual.getString(R.string.medico_especialidade)).comNome("especialidade").montar();
		// The selection list is filled with its options before it is wrapped in a cell.
		Celula celulaEspecialidade = new Celula.Construtor().adicionaComoDivisao(montaEspecialidades(especialidade)).montar();
		
		Botao botaoCancelar = new Botao.Construtor().comListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel stores nothing; it just opens the latest-data screen.
				Intent ultimosDados = new Intent(telaAtual,UltimosDadosActivity.class);
				telaAtual.startActivity(ultimosDados);
			}
		}).comTexto(telaAtual.getString(R.string.botao_cancelar)).montar();
				
		Botao botaoSalvar = new Botao.Construtor().comListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Medico medico = new Medico();
				// Any exception while reading or converting the fields lands in the catch below,
				// including the one getValor throws for an empty required name. In that case only
				// the generic DAO error toast is shown.
				try {
	                medico.setNome(String.valueOf(getValor(session.getParametros().get("nomeMedico"),true)));
	                medico.setTelefone(String.valueOf(getValor(session.getParametros().get("telefone"),false)));
	                // An empty specialty makes getValor return "", so Integer.valueOf("") throws
	                // NumberFormatException and the save stops with the error toast. A stored "7"
	                // becomes new Especialidade(7).
	                medico.setEspecialidade(new Especialidade(Integer.valueOf(getValor(session.getParametros().get("especialidade"),false).toString())));
	                // On true, the success toast is shown and the latest-data screen opens. On
	                // false, only the error toast appears and the form stays open.
	                if(MedicoDAO.criarMedico(telaAtual,medico)){
		                Toast.makeText(telaAtual, telaAtual.getString(R.string.dao_sucesso), Toast.LENGTH_LONG).show();
		                Intent intent = new Intent(telaAtual,UltimosDadosActivity.class);
		                telaAtual.startActivity(intent);
	                } else {
	                	Toast.makeText(telaAtual, telaAtual.getString(R.string.dao_erro), Toast.LENGTH_LONG).show();
	                }
	            } catch(Exception e) {
	            	Toast.makeText(telaAtual, telaAtual.getString(R.string.dao_erro), Toast.LENGTH_LONG).show();
	            }
			}
			
			// A non-empty EditText yields its text, and an AgendaMedicaComutador yields its
			// checked state as a Boolean. Anything else, including empty text, goes to the catch.
			// For a required field the catch shows the "required" toast, moves focus to the view
			// and throws, so an empty name shows two toasts: required, then the save error. An
			// optional field returns an empty string instead.
			public Object getValor(View view, boolean obrigatorio) throws Exception {
                try {
                    if (view instanceof EditText && !((EditText)view).getText().toString().equals("")) {
                        return ((EditText)view).getText().toString();
                    } else if (view instanceof AgendaMedicaComutador) {
                        return ((AgendaMedicaComutador)view).isChecked();
                    } else {
                        // força a exceção para tratar o campo vazio no catch
                        int i = 5/0;
                    }
                } catch(Exception e) {
                    if(obrigatorio) {
                        Toast.makeText(telaAtual, telaAtual.getString(R.string.campo_obrigatorio), Toast.LENGTH_LONG).show();
                        view.requestFocus();
                        throw new Exception();
                    }
                }
                return "";
            }
		}).comTexto(telaAtual.getString(R.string.botao_salvar)).montar();
		
		Celula celulaNome= new Celula.Construtor().adicionaComoDivisao(nomeDoMedico).montar();
		Celula celulaTelefone = new Celula.Construtor().adicionaComoDivisao(telefoneDoUsuario).montar();
		// Four divisions with widths 0.1, 0.4, 0.4 and 0.1, adding up to 1. The empty Texto
		// components pad each side of the two buttons.
		Celula celulaBotoes = new Celula.Construtor().adicionaComoDivisao(new Texto.Construtor().comTexto("").montar(),"0.1")
				                                     .adicionaComoDivisao(botaoSalvar,"0.4")
				                                     .adicionaComoDivisao(botaoCancelar,"0.4")
				                                     .adicionaComoDivisao(new Texto.Construtor().comTexto("").montar(),"0.1")
				                                     .montar();
		
		// Written fully qualified because the simple name Sessao already refers to the imported
		// session singleton used above.
		br.info.free.agendamedica.componente.Sessao sessao = new br.info.free.agendamedica.componente.Sessao.Construtor().add(celulaNome)
				                  .add(celulaEspecialidade)
				                  .add(celulaTelefone)
				                  .add(celulaBotoes)
				                  .montar();
		
		Tabela tabela = new Tabela.Construtor().comTitulo(telaAtual.getString(R.string.titulo_cadastrar_medico)).add(sessao).montar();
		
		
		return new Conteiner.Construtor().add(tabela).montar();
	}
	
    /**
     * Adds one Opcao per specialty loaded for the current Activity, using the description as the
     * visible text and the id as a string value (id 3 becomes "3"). Returns the same list it was
     * given so the caller can place it in a cell.
     */
    private Componente montaEspecialidades(ListaDeSelecao listaDeEspecialidades){
        List<Especialidade> especialidades =  EspecialidadeDAO.carregarEspecialidades(telaAtual);
        for (Especialidade especialidade : especialidades) {
            Opcao opcao = new Opcao.Construtor().comTexto(especialidade.getDescricao())
                                          .comValor(String.valueOf(especialidade.getIdEspecialidade()))
                                          .montar();
            listaDeEspecialidades.add(opcao);
        }
        return listaDeEspecialidades;
    }

}

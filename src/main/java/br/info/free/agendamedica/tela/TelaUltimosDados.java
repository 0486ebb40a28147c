/*
 * Builds the history screen for the current user: one titled table with a medication section and a
 * consultation section. The user comes from the shared session or, failing that, from UsuarioDAO.
 * Each section has a red header row, then one row per stored item or a single placeholder row when
 * there are none. Each section ends with a centred button that opens the matching scheduling
 * screen only when the user has no item of that kind yet; otherwise it shows a free-version limit
 * toast. Header and data rows use the same column weights, 0.5, 0.2 and 0.3, so the columns line
 * up.
 */
package br.info.free.agendamedica.tela;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import br.info.free.agendamedica.AgendarConsultaActivity;
import br.info.free.agendamedica.AgendarMedicacaoActivity;
import br.info.free.agendamedica.R;
import br.info.free.agendamedica.bean.Consulta;
import br.info.free.agendamedica.bean.Medicacao;
import br.info.free.agendamedica.bean.Usuario;
import br.info.free.agendamedica.componente.Botao;
import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.componente.TamanhosDeTexto;
import br.info.free.agendamedica.componente.Texto;
import br.info.free.agendamedica.dao.ConsultaDAO;
import br.info.free.agendamedica.dao.MedicacaoDAO;
import br.info.free.agendamedica.dao.UsuarioDAO;
import br.info.free.agendamedica.sessao.Sessao;
import br.info.free.agendamedica.tela.interfaces.Tela;

import java.util.List;

/**
 * Esta classe exibe os ultimos dados, com as medicacoes e consultas ja cadastradas.
 */
public class TelaUltimosDados implements Tela{
	
	/**
	 * Activity que chamou o metodo.
	 */
	Activity telaAtual;

	/**
	 * Chama a sessao.
	 */
	Sessao session = Sessao.getSessao();

	/**
	 * Monta os ultimos dados dos caadastros (Medicamento e consulta).
	 */
	@Override
	public Conteiner buildTela(final Activity telaAtual) {
				
		// Kept in a field, though the listeners below use the captured final parameter.
		this.telaAtual = telaAtual;
		
		// The registration screen stores the user under this key; when it is absent, the user is
		// loaded from storage instead. The loaded user is not put back into the session.
		Usuario usuario = (Usuario)session.getAtributo("usuario");
		
		if(usuario == null){
			usuario = UsuarioDAO.carregarUsuario(telaAtual);
		}
		
		/*Medicacao*/
		br.info.free.agendamedica.componente.Sessao sessaoMedicacao = new br.info.free.agendamedica.componente.Sessao.Construtor().comCabecalho(telaAtual.getString(R.string.titulo_medicacao_atual)).montar();
		
		Celula celulaCabecalho = 
			new Celula.Construtor().adicionaComoDivisao(
					new Texto.Construtor().comTexto(telaAtual.getString(R.string.medicacao_nome_remedio)).comCorDoTexto("#ff0000").montar(), "0.5").adicionaComoDivisao(
					new Texto.Construtor().comTexto(telaAtual.getString(R.string.medicacao_proprio)).comCorDoTexto("#ff0000").montar(), "0.2").adicionaComoDivisao(
					new Texto.Construtor().comTexto(telaAtual.getString(R.string.medicacao_nome_intervalo)).comCorDoTexto("#ff0000").montar(), "0.3").montar();
		
		sessaoMedicacao.add(celulaCabecalho);
		
		// Stays false only when getMedicacoes yields no elements, which adds the placeholder row
		// below.
		boolean teveMedicacao = false;
		
		// getMedicacoes must not return null, or this loop throws.
		for (Medicacao medicacao : usuario.getMedicacoes()) {
		
			teveMedicacao = true;
			
			// The own column shows the "no" string when isTerceiro is true and "yes" otherwise;
			// the interval column is formatted by montaIntervalo.
			Celula celulaDados = 
					new Celula.Construtor().adicionaComoDivisao(
							new Texto.Construtor().comTamanhoDoTexto(TamanhosDeTexto.GRANDE).comTexto(medicacao.getNome()).montar(), "0.5").adicionaComoDivisao(
							new Texto.Construtor().comTamanhoDoTexto(TamanhosDeTexto.GRANDE).comTexto(medicacao.isTerceiro() ?  telaAtual.getString(R.string.nao) : telaAtual.getString(R.string.sim)).montar(), "0.2").adicionaComoDivisao(
							new Texto.Construtor().comTamanhoDoTexto(TamanhosDeTexto.GRANDE).comTexto(montaIntervalo(medicacao.getIntervalo())).montar(), "0.3").montar();
						
			// Only medication data rows get setComContexto(true) and an id, which is the
			// medication id as a string. Header, placeholder and consultation rows get neither.
			celulaDados.setComContexto(true);
			celulaDados.setId(String.valueOf(medicacao.getIdMedicacao()));			
			sessaoMedicacao.add(celulaDados);
			
		}
		
		// Shows a no-medication message in place of data rows; the include-button row is added
		// either way.
		if(!teveMedicacao){
			
			Celula celulaSemMedicacao = 
				new Celula.Construtor().add(new Texto.Construtor().comTexto(telaAtual.getString(R.string.medicacao_sem_medicacao)).montar()).montar();
			
			sessaoMedicacao.add(celulaSemMedicacao);
		}

		Celula celulaComBotaoIncluir = 
				new Celula.Construtor().adicionaComoDivisao(new Texto.Construtor().comTexto(" ").montar(), "0.4").adicionaComoDivisao(
						new Botao.Construtor().comTexto(telaAtual.getString(R.string.botao_incluir_medicacao)).comListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Re-reads the medications from storage for the session user
								// rather than using the list drawn above, so a medication added
								// since the screen was built still counts.
								List<Medicacao> medicacoes = 
										MedicacaoDAO.carregarMedicacoesDoUsuario(telaAtual, (Usuario) session.getAtributo("usuario"));
								
								// A null or empty list allows scheduling. One or more stored
								// medications shows the limit toast instead, so this button can
								// add at most one.
								if(medicacoes != null && medicacoes.size() > 0){
									
									Toast.makeText(telaAtual, telaAtual.getString(R.string.limite_de_medicacao_versao_free), Toast.LENGTH_LONG).show();
									
								}else{
									
									Intent agendarMedicacao = new Intent(telaAtual, AgendarMedicacaoActivity.class);
									telaAtual.startActivity(agendarMedicacao);
							
								}
							}
						}).montar(), "0.2").adicionaComoDivisao(new Texto.Construtor().comTexto(" ").montar(), "0.4").montar();
		
		sessaoMedicacao.add(celulaComBotaoIncluir);
		
		/*Consulta*/
		br.info.free.agendamedica.componente.Sessao sessaoConsulta = new br.info.free.agendamedica.componente.Sessao.Construtor().comCabecalho(telaAtual.getString(R.string.titulo_consulta_atual)).montar();
		
		Celula celulaCabecalhoConsulta = 
				new Celula.Construtor().adicionaComoDivisao(
						new Texto.Construtor().comCorDoTexto("#ff0000").comTexto(telaAtual.getString(R.string.consulta_medico_especialidade)).montar(), "0.5").adicionaComoDivisao(
						new Texto.Construtor().comCorDoTexto("#ff0000").comTexto(telaAtual.getString(R.string.consulta_dia)).montar(), "0.2").adicionaComoDivisao(
						new Texto.Construtor().comCorDoTexto("#ff0000").comTexto(telaAtual.getString(R.string.consulta_hora)).montar(), "0.3").montar();
		
		sessaoConsulta.add(celulaCabecalhoConsulta);
		
		boolean teveConsulta = false;
		
		for (Consulta consulta : usuario.getConsultas()) {
			
			teveConsulta = true;
			
			// A consultation with no doctor shows an empty specialty cell.
			Celula dados = 
					new Celula.Construtor().adicionaComoDivisao(
							new Texto.Construtor().comTexto((consulta.getMedico() == null ? "" :  consulta.getMedico().getEspecialidade().getDescricao())).montar(), "0.5").adicionaComoDivisao(
							new Texto.Construtor().comTexto(consulta.getData()).montar(), "0.2").adicionaComoDivisao(
							new Texto.Construtor().comTexto(consulta.getHora()).montar(), "0.3").montar();
				
			sessaoConsulta.add(dados);
		}
		
		if(!teveConsulta){
			
			Celula celulaSemConsulta = 
				new Celula.Construtor().add(new Texto.Construtor().comTexto(telaAtual.getString(R.string.consulta_sem_consulta)).montar()).montar();
			
			sessaoConsulta.add(celulaSemConsulta);
		}
		
		
		Celula celulaComBotaoIncluirConsulta = 
				new Celula.Construtor().adicionaComoDivisao(new Texto.Construtor().comTexto(" ").montar(), "0.4").adicionaComoDivisao(
						new Botao.Construtor().comTexto(telaAtual.getString(R.string.botao_incluir_consulta)).comListener(new View.OnClickListener() {
							
							@Override 
							public void onClick(View v) {
								
								// Same rule as for medications: any stored consultation for the
								// session user blocks opening the scheduling screen.
								List<Consulta> consultas = 
										ConsultaDAO.carregarConsultasDoUsuario(telaAtual, (Usuario) session.getAtributo("usuario"));
								
								if(consultas != null && consultas.size() > 0){
									
									Toast.makeText(telaAtual, telaAtual.getString(R.string.limite_de_consulta_versao_free), Toast.LENGTH_LONG).show();
									
								}else{
							
									Intent agendarConsulta = new Intent(telaAtual, AgendarConsultaActivity.class);
									telaAtual.startActivity(agendarConsulta);
								}
							}
						}).montar(), "0.2").adicionaComoDivisao(new Texto.Construtor().comTexto(" ").montar(), "0.4").montar();
		
		sessaoConsulta.add(celulaComBotaoIncluirConsulta);

		Tabela tabela = new Tabela.Construtor().comTitulo(telaAtual.getString(R.string.titulo_historico)).add(sessaoMedicacao).add(sessaoConsulta).montar();

		return new Conteiner.Construtor().add(tabela).montar();
	}
	

	/**
	 * Monta o texto do intervalo no formato "<intervalo>h\<intervalo>h".
	 * @param intervalo
	 * 			o intervalo da medicacao.
	 * @return
	 * 			o texto montado.
	 */
	private String montaIntervalo(String intervalo) {
		
		// For example, an interval of "8" gives 8h\8h, since the Java literal "h\\" yields a
		// single backslash. A null interval gives nullh\nullh.
		return intervalo + "h\\" + intervalo + "h";
	}

}

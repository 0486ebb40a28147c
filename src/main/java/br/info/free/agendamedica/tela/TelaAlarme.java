/*
 * Builds the alarm screen for the medication given at construction. A titled table holds one
 * section with the medication name, its quantity under a label that depends on the dosage kind,
 * the number of alarms remaining, and a button that opens the last-data screen. The activity
 * passed to buildTela is kept in a field and supplies every string resource.
 */
package br.info.free.agendamedica.tela;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.info.free.agendamedica.R;
import br.info.free.agendamedica.UltimosDadosActivity;
import br.info.free.agendamedica.bean.Medicacao;
import br.info.free.agendamedica.componente.Botao;
import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.Sessao;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.componente.Texto;
import br.info.free.agendamedica.tela.interfaces.Tela;

public class TelaAlarme implements Tela {

	/**
	 * Set on each buildTela call and null until the first one.
	 */
	Activity telaAtual;
	Medicacao medicacao;	
	
	/**
	 * The medication must be non-null before buildTela runs, because its name, dosage kind and
	 * counters are read there.
	 */
	public TelaAlarme(Medicacao medicacao){
		this.medicacao = medicacao;
	}


	/* (non-Javadoc)
	 * @see br.info.free.agendamedica.tela.interfaces.Tela#buildTela(android.app.Activity)
	 */
	@Override
	public Conteiner buildTela(final Activity telaAtual) {
		
		this.telaAtual = telaAtual;
		Tabela tabela = new Tabela.Construtor().comTitulo(telaAtual.getString(R.string.titulo_alarme)).montar();
			
		Texto textoNomeRemedio   = new Texto.Construtor().comTexto(telaAtual.getString(R.string.medicacao_nome_remedio)).montar();
		Texto textoValorRemedio  = new Texto.Construtor().comTexto(medicacao.getNome()).montar();			
		// Label and value share one row; the label gets the weight string "0.5" and the value gets
		// none.
		Celula celulaValoresRemedio = new Celula.Construtor().adicionaComoDivisao(textoNomeRemedio, "0.5").adicionaComoDivisao(textoValorRemedio).montar();
		Sessao sessao = new Sessao.Construtor().add(celulaValoresRemedio).montar();
		
		//O alarme fica diferente dependendo da medicação ser ml ou comprimido
		if(medicacao.isDosagem()){
			Texto textoTipoRemedio   = new Texto.Construtor().comTexto(telaAtual.getString(R.string.medicacao_qtd_ml)).montar();
			Texto textovalorTipoRemedio  = new Texto.Construtor().comTexto(String.valueOf(medicacao.getQtdDosagemComprimido())).montar();			
			Celula celulaTipoRemedio = new Celula.Construtor().adicionaComoDivisao(textoTipoRemedio, "0.5").adicionaComoDivisao(textovalorTipoRemedio).montar();
			sessao.add(celulaTipoRemedio);
		}else{
			Texto textoTipoRemedio   = new Texto.Construtor().comTexto(telaAtual.getString(R.string.medicacao_qtd_comprimido)).montar();
			Texto textovalorTipoRemedio  = new Texto.Construtor().comTexto(String.valueOf(medicacao.getQtdDosagemComprimido())).montar();			
			Celula celulaTipoRemedio = new Celula.Construtor().adicionaComoDivisao(textoTipoRemedio, "0.5").adicionaComoDivisao(textovalorTipoRemedio).montar();
			sessao.add(celulaTipoRemedio);
		}
		
		// The remaining-alarm count is substituted into the resource text with String.format, so
		// that text must hold a matching format specifier.
		Texto textoInformacao = new Texto.Construtor().comTexto(String.format(telaAtual.getString(R.string.medicacao_informacao_restante), medicacao.getQtdAlarmeRestante())).montar();
		Celula celulaInformacao = new Celula.Construtor().adicionaComoDivisao(textoInformacao).montar();
		sessao.add(celulaInformacao);
		
		
		Botao botao = 
				new Botao.Construtor().
				comTexto(telaAtual.getString(R.string.botao_ver_medicacoes)).
				comListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The anonymous listener uses the captured final parameter, not
								// the field.
								Intent intent = new Intent(telaAtual, UltimosDadosActivity.class);							
								telaAtual.startActivity(intent);
							}
						}
				).montar();
											
		
		// Empty texts on both sides pad the button, with weights "0.1", "0.6" and "0.1".
		Celula celulaBotoes = new Celula.Construtor()
		.adicionaComoDivisao(new Texto.Construtor().comTexto("").montar(), "0.1")
		.adicionaComoDivisao(botao, "0.6")
		.adicionaComoDivisao(new Texto.Construtor().comTexto("").montar(), "0.1").montar();
	
		sessao.add(celulaBotoes);
		tabela.add(sessao);
		
		return new Conteiner.Construtor().add(tabela).montar();
	}

}

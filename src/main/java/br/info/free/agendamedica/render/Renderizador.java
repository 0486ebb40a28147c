/*
 * Turns a tree of component descriptions (container, screens, sections, cells, components) into
 * Android views and makes the result the activity's content view. renderizar stores the activity
 * and builds one screen. Each screen gets a fixed title row, then its sections; each section gets
 * an optional header and its cells. Each cell routes its components through buildComponente to a
 * builder for each widget type. Input widgets are registered in the shared Sessao under their
 * component name, and the field largura carries the remaining width from one division to the next
 * inside a cell. Every builder uses the activity, so renderizar must run first.
 */
package br.info.free.agendamedica.render;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.info.free.agendamedica.R;
import br.info.free.agendamedica.componente.Alinhamento;
import br.info.free.agendamedica.componente.Botao;
import br.info.free.agendamedica.componente.CampoDeTexto;
import br.info.free.agendamedica.componente.CampoDeTexto.TipoDeTeclado;
import br.info.free.agendamedica.componente.Celula;
import br.info.free.agendamedica.componente.CelulaAbstrata;
import br.info.free.agendamedica.componente.Componente;
import br.info.free.agendamedica.componente.Comutador;
import br.info.free.agendamedica.componente.Conteiner;
import br.info.free.agendamedica.componente.Divisao;
import br.info.free.agendamedica.componente.ListaDeSelecao;
import br.info.free.agendamedica.componente.Opcao;
import br.info.free.agendamedica.componente.SeletorDeData;
import br.info.free.agendamedica.componente.Tabela;
import br.info.free.agendamedica.componente.Texto;
import br.info.free.agendamedica.customizado.AgendaMedicaBotao;
import br.info.free.agendamedica.customizado.AgendaMedicaBotaoLayout;
import br.info.free.agendamedica.customizado.AgendaMedicaComutador;
import br.info.free.agendamedica.customizado.AgendaMedicaEditText;
import br.info.free.agendamedica.customizado.AgendaMedicaSpinner;
import br.info.free.agendamedica.customizado.AgendaMedicaTableRow;
import br.info.free.agendamedica.sessao.Sessao;

import java.util.Iterator;
import java.util.List;

public class Renderizador {

	/**
	 * Set by renderizar and used by every builder and by the date listener. Because the instance
	 * is shared, a later renderizar call replaces it for all later builds.
	 */
	Activity activity;
	
	/**
	 * Taken once when the single instance is created; input widgets are written into its parameter
	 * map and key list.
	 */
	Sessao session = Sessao.getSessao();
	
	/**
	 * Remaining width for divisions in the current cell. buildCelula resets it to 100 at each
	 * cell's first component, and buildDivisao subtracts each fixed width from it.
	 */
	float largura = 100;
	
	private final int valorMarcado = 0;
	private final int valorDesmarcado = 1;
	
	/**
	 * Created lazily by getInstance and then reused for every render.
	 */
	private static Renderizador renderizador;
	/**
	 * Shared by all active date fields. It stores the touched field in the session as the date
	 * picker's target and asks the activity for dialog 1. Returning true consumes the touch, so
	 * the field's own touch handling does not run.
	 */
	private View.OnTouchListener listenerOnFocus = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Sessao sessao = Sessao.getSessao();
			
			sessao.setEditSeletorData((AgendaMedicaEditText) v);
			
			activity.showDialog(1);
			return true;
		}
	};
	
	/**
	 * Instances come only from getInstance.
	 */
	private Renderizador(){}
	
	/**
	 * Builds with acaoVoltar true and acaoLocal null, so only the container's first screen is
	 * rendered.
	 */
	public void renderizar(Conteiner conteiner, Activity activity){
		this.activity = activity;
		renderiza(conteiner, true, null);
	}
	
	private void renderiza(Conteiner conteiner, boolean acaoVoltar, String acaoLocal){
		// The instanceof test fails only for null, so a null container renders nothing and leaves
		// the current content view in place.
		if(conteiner instanceof Conteiner){
			renderizaConteiner(conteiner, acaoVoltar, acaoLocal);
		}
	}

	/**
	 * Column 0 is stretchable, so a single column of rows spans the full width.
	 */
	private TableLayout buildTabelaPai() {
		TableLayout tabela = new TableLayout(activity);
		tabela.setColumnStretchable(0, true);
		tabela.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		tabela.setLayoutParams(lp);
		return tabela;
	}
	
	/**
	 * With a local action, every screen whose name matches is built into the same table, so
	 * duplicate names render more than one screen. The finished layout is the title rows followed
	 * by a ScrollView holding the table.
	 */
	private void renderizaConteiner(Conteiner conteiner, boolean acaoVoltar, String acaoLocal){
		LinearLayout layoutPrincipal = new LinearLayout(activity);
		
		LayoutParams params = new  LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layoutPrincipal.setLayoutParams(params);
		layoutPrincipal.setOrientation(LinearLayout.VERTICAL);
		
		ScrollView scroll = new ScrollView(activity);
		
		TableLayout tabelaPai = buildTabelaPai();
		// Shrinking columns lets wide content wrap inside the screen width instead of pushing past
		// it.
		tabelaPai.setShrinkAllColumns(true);
		Iterator<?> it = conteiner.getTelas().iterator();
		Tabela tela;
		
		while (it.hasNext()) {
			tela = (Tabela) it.next();
			// Without a local action only the first screen is built; break stops the loop after
			// it.
			if(acaoLocal == null){
				buildTela(tela, tabelaPai, acaoVoltar, layoutPrincipal);
				break;
			}else{
				// acaoLocal must contain "local:" followed by the screen name; for example,
				// "local:agenda" splits into "" and "agenda", and "agenda" is compared with each
				// screen name.
				if(acaoLocal.split("local:")[1].equals(tela.getNome())){
					buildTela(tela, tabelaPai, acaoVoltar, layoutPrincipal);
				}
			}
		}
		scroll.addView(tabelaPai);
	
		// buildTela has already added the title row to layoutPrincipal, so the scroll view goes
		// below it and the title stays fixed while the sections scroll.
		layoutPrincipal.addView(scroll);
		// The layout is kept in the session under "view_armazenada" before it becomes the content
		// view.
		session.addAtributo("view_armazenada", layoutPrincipal);
		activity.setContentView(layoutPrincipal);
	}

	/**
	 * Returns null for an invisible text, so buildComponente adds nothing for it. Any non-null
	 * size selects the fonte_grande dimension regardless of the size's value. A colour string that
	 * Color.parseColor rejects throws here, and buildTela's catch stops the remaining sections.
	 */
	private View buildTexto(Texto componente) throws Exception {
		View v = activity.getLayoutInflater().inflate(R.layout.texto, null);
		AgendaMedicaTableRow linha = (AgendaMedicaTableRow) v.findViewById(R.id.linhacomacao);
		TextView texto = (TextView) v.findViewById(R.id.texto);

		// Only DIREITA and ESQUERDA change the row gravity; any other alignment keeps the layout's
		// gravity.
		if (componente.getAlinhamentoDoTexto() != null) {
			if (componente.getAlinhamentoDoTexto() == Alinhamento.DIREITA) {
				linha.setGravity(Gravity.RIGHT);
			} else if (componente.getAlinhamentoDoTexto() == Alinhamento.ESQUERDA) {
				linha.setGravity(Gravity.LEFT);
			}
		}
		texto.setText(componente.getTexto().trim());
		if (componente.getTamanhoDoTexto() != null) {
			texto.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				      activity.getResources().getDimension(R.dimen.fonte_grande));
		}
		if (componente.getCorDoTexto() != null) {
			texto.setTextColor(Color.parseColor(componente.getCorDoTexto()));
		}else{
			texto.setTextColor(Color.parseColor("#000000"));
		}

		
		if(!componente.isVisivel()){
			v = null;
		}
		
		return v;
	}

	/**
	 * A null or empty title becomes "Sem Titulo". Sections are built in order inside one try, so
	 * an exception in any section is printed and the sections after it are skipped, while rows
	 * already added remain.
	 */
	private void buildTela(Tabela tela, TableLayout tabelaPai, boolean acaoVoltar, LinearLayout principal) {
		String titulo;

		if (tela.getTitulo() == null) {
			titulo = "Sem Titulo";
		} else if (tela.getTitulo().equals("")) {
			titulo = "Sem Titulo";
		} else {
			titulo = tela.getTitulo();
		}
		
		buildTituloTela(titulo, principal);
		
		Iterator<br.info.free.agendamedica.componente.Sessao> itSessoes = tela
				.getSessoes().iterator();
		
		try {
			br.info.free.agendamedica.componente.Sessao sessao;

			while (itSessoes.hasNext()) {
				TableRow linha = new TableRow(activity);
				sessao = itSessoes.next();
				buildSessao(sessao, tabelaPai, acaoVoltar);
				
				// After each section an empty row and a 5-pixel spacer are appended, which
				// separates consecutive sections.
				tabelaPai.addView(linha);
				
				addDivisao(tabelaPai);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A plain view with minimum height 5 and no background, so it adds only vertical space.
	 */
	private void addDivisao(TableLayout tabela) {
		View hr = new View(activity);
		hr.setMinimumHeight(5);
		hr.setVisibility(View.VISIBLE);
		tabela.addView(hr);
	}  
	
	/**
	 * Header height depends on the exact screen height in pixels: 800 gives 55, 480 gives 35, 320
	 * gives 25, and any other height, such as 854, keeps 55. The header text is wrapped in <b> and
	 * parsed as HTML, so markup inside it is interpreted too.
	 */
	private void buildCabecalhoSessao(br.info.free.agendamedica.componente.Sessao sessao,
			TableLayout tabelaPai) {
		int altura = 55;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		TableRow rowCabecalho = new TableRow(activity);
		if (dm.heightPixels == 800) {
			altura = 55;
		} else if (dm.heightPixels == 480) {
			altura = 35;
		} else if (dm.heightPixels == 320) {
			altura = 25;
		}
		TableRow.LayoutParams cell = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, altura);
		rowCabecalho.setBackgroundColor(Color.parseColor("#4C9AC2"));
		rowCabecalho.setGravity(Gravity.CENTER);
		
		TextView cabecalho = new TextView(activity);
		cabecalho.setTextColor(Color.WHITE);
		cabecalho.setText(Html.fromHtml("<b>" + sessao.getCabecalho() + "</b>"));
		cabecalho.setGravity(Gravity.CENTER);
		
		rowCabecalho.addView(cabecalho, cell);
		tabelaPai.addView(rowCabecalho);
	}

	/**
	 * Every cell must be a Celula, or the cast throws. Passing hasNext tells buildCelula whether
	 * another cell follows, so the last cell gets no separator line.
	 */
	private void buildSessao(br.info.free.agendamedica.componente.Sessao sessao,
			TableLayout tabelaPai, boolean acaoVoltar) throws Exception {
		if (sessao.getCabecalho() != null) {
			buildCabecalhoSessao(sessao, tabelaPai);
		}

		Iterator<CelulaAbstrata> itCelulas = sessao.getCelulas().iterator();
		Celula celula;

		while (itCelulas.hasNext()) {
			celula = (Celula) itCelulas.next();
			buildCelula(celula, tabelaPai, acaoVoltar, itCelulas.hasNext());
		}
	}

	/**
	 * Same height rule as section headers, with 800 giving 70, 480 giving 50, 320 giving 40 and
	 * any other height keeping 70. The row is added to the outer vertical layout, not to the
	 * scrolling table.
	 */
	private void buildTituloTela(String titulo, LinearLayout tabelaPai) {
		int altura = 70;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		TableRow rowCabecalho = new TableRow(activity);
		if (dm.heightPixels == 800) {
			altura = 70;
		} else if (dm.heightPixels == 480) {
			altura = 50;
		} else if (dm.heightPixels == 320) {
			altura = 40;
		}
		TableRow.LayoutParams cell = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, altura);
		rowCabecalho.setBackgroundColor(Color.parseColor("#006FA8"));
		rowCabecalho.setGravity(Gravity.CENTER);
		
		TextView cabecalho = new TextView(activity);
		cabecalho.setTextColor(Color.WHITE);
		cabecalho.setText(Html.fromHtml("<b>" + titulo + "</b>"));
		cabecalho.setGravity(Gravity.CENTER);
		
		rowCabecalho.addView(cabecalho, cell);
		tabelaPai.addView(rowCabecalho);
	}

	/**
	 * In division mode, all of the cell's components go into one row inside a nested table, and
	 * that table is added to the cell row. Otherwise the components are added straight to the cell
	 * row. Cells marked with context get the cell id on the row and are registered for the
	 * activity's context menu after the row is added.
	 */
	private void buildCelula(Celula celula, TableLayout tabelaPai,
			boolean acaoVoltar, boolean temCelula) throws Exception {
		Iterator<Componente> itComponentes = celula.getComponentes().iterator();
		
		AgendaMedicaTableRow row = new AgendaMedicaTableRow(activity);
		row.setBackgroundColor(Color.WHITE);
		row.setPadding(5, 5, 0, 0);
		TableRow.LayoutParams cellLp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		TableLayout tabelaDivisaoPai = null;
		TableRow rowDivisao = null;
		
		boolean heDivisao = false;
		
		boolean primeiroComponente = true;
		
		// o primeiro componente decide se a celula e montada como divisao
		while (itComponentes.hasNext()) {
			Componente componente = itComponentes.next();
			
			if(primeiroComponente){
				// Resetting here gives each cell's divisions a fresh 100 to share.
				largura = 100.0F;
				primeiroComponente = false;
				
				heDivisao = componente instanceof Divisao;
				
				if(heDivisao){
					tabelaDivisaoPai = buildTabelaDivisao();
					
					rowDivisao = new TableRow(activity);
					rowDivisao.setGravity(Gravity.LEFT);
				}
			}
			
			if(!heDivisao){
				buildComponente(row, componente, celula.getAcao(), acaoVoltar);
			}else{
				// Once the first component is a Divisao, later non-division components also go
				// into the division row, with default layout params.
				buildComponente(rowDivisao, componente, celula.getAcao(), acaoVoltar);
			}
		}
		
		if(heDivisao){
			tabelaDivisaoPai.addView(rowDivisao, cellLp);
			row.addView(tabelaDivisaoPai, cellLp);
		}
		
		tabelaPai.addView(row);
		if (celula.isComContexto()) {
			row.set_id(celula.getId());
			activity.registerForContextMenu(row);
		}

		// A 1-pixel grey line goes between cells; temCelula is false for the last cell of a
		// section.
		if (temCelula) {
			View separador = new View(activity);
			separador.setLayoutParams(
					new ViewGroup.LayoutParams(
							LayoutParams.FILL_PARENT, 1));
			separador.setBackgroundColor(Color.parseColor("#ABABAB"));
			tabelaPai.addView(separador);
		}
	}

	/**
	 * A nested table with no padding, so the division row lines up with the cell's own padding.
	 */
	private TableLayout buildTabelaDivisao() {
		TableLayout tabela = new TableLayout(activity);
		tabela.setPadding(0, 0, 0, 0);
		return tabela;
	}  

	/**
	 * Feeds buildDivisao. The input string is parsed with Float.parseFloat, so a non-numeric value
	 * throws NumberFormatException and null throws NullPointerException.
	 */
	private float aplicaRegraDivisaoLargura(String largura) {
		// largura negativa vira -1
		// largura de 1 em diante e ajustada para 1
		// largura de 0 a 1 e multiplicada por 100
		float valorLargura = Float.parseFloat(largura);
		
		// Worked values: "-5" gives -1, "2" gives 1, "0.3" gives 30.
		if(valorLargura < 0){
			valorLargura = -1.0F;
		}else if (valorLargura >= 1){
			valorLargura = 1.0F;
		}else{
			valorLargura *= 100;
		}
		
		return valorLargura;
	}

	/**
	 * Every child of a division uses the division's own width. For example, a cell with divisions
	 * "0.3" and "-1" gives weight 30 to the first, lowering largura from 100 to 70, and weight 70
	 * to the second. A "0.3" division with two children subtracts twice, from 100 to 40.
	 */
	private void buildDivisao(Divisao divisao, TableRow tabelaPai,
			String acaoCelula, boolean acaoVoltar) throws Exception{
		Iterator<Componente> itComponentes = divisao.getComponentes().iterator();
		
		while(itComponentes.hasNext()){
			Componente componente = itComponentes.next();
			
			float larguraDivisao = aplicaRegraDivisaoLargura(divisao.getLargura());
			
			// An automatic width takes what is left without lowering it, so a later fixed division
			// still sees the same remainder.
			if(larguraDivisao == -1.0F){
				larguraDivisao = largura ;
			}else{
				largura -= larguraDivisao;
			}
			
			buildComponente(tabelaPai, componente, null, acaoVoltar, larguraDivisao);
		}
	}  

	/**
	 * Used only for division children. It has no Divisao branch, so a division nested inside a
	 * division adds nothing. The view is added with FILL_PARENT width, WRAP_CONTENT height and the
	 * computed value as the layout weight.
	 */
	private void buildComponente(TableRow tabelaPai, Componente componente,
			String acaoCelula, boolean acaoVoltar, float percent) throws Exception{
		View v = null;
		if (componente instanceof CampoDeTexto) {
			v = buildCampoDeTexto((CampoDeTexto) componente, acaoVoltar);
		} else if (componente instanceof Botao) {
			v = buildBotao((Botao) componente);
		} else if (componente instanceof Texto) {
			
			Texto texto = (Texto) componente;
			if(texto.getListener() == null){
				v = buildTexto(texto);
			}else{
				v = buildTextoComAcao(texto);
			}
		} else if (componente instanceof SeletorDeData) {
			v = buildSeletorDeDatas((SeletorDeData) componente, acaoCelula, acaoVoltar);
		} else if (componente instanceof Comutador) {			
			v = buildComutador((Comutador) componente, acaoCelula);			
		} else if (componente instanceof ListaDeSelecao) {
			v = buildListaDeSelecao((ListaDeSelecao) componente, false);
		} 
		
		if(v != null){
			// Six extra pixels of right padding keep neighbouring widgets in a row apart.
			v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), 
					v.getPaddingRight() + 6, v.getPaddingBottom());
			
			TableRow.LayoutParams lp = new TableRow.LayoutParams();
			
			// A percent of -1 is passed on as -2 and 1 as -1; any other value, such as 30, is used
			// unchanged.
			if(percent == -1.0F){
				percent = -2;
			}else if(percent == 1.0F){
				percent = -1;
			}
			
			TableRow.LayoutParams cellLp = new TableRow.LayoutParams
													(
														LayoutParams.FILL_PARENT, 
														LayoutParams.WRAP_CONTENT, 
														percent
													);
	
			tabelaPai.addView(v, cellLp);
		}
	} 
	
	/**
	 * Unlike the text builders, an invisible switch is still returned, with visibility GONE, and
	 * is still registered in the session.
	 */
	private View buildComutador(Comutador componente, String acaoCelula) {
		
		String[] valoresPossiveis = componente.getValoresPossiveis();
		AgendaMedicaComutador agendaMedicaComutador = new AgendaMedicaComutador(activity);
		
		agendaMedicaComutador.setNome(componente.getNome());
		agendaMedicaComutador.setAcao(componente.getAcao());
		agendaMedicaComutador.setEvento(componente.getEvento());
		
		// On and off values are set only when exactly two possible values are given, the first for
		// on and the second for off.
		if(valoresPossiveis != null && (valoresPossiveis.length > 1) && (valoresPossiveis.length <= 2)){
			agendaMedicaComutador.setValorOn(valoresPossiveis[0]);
			agendaMedicaComutador.setValorOff(valoresPossiveis[1]);			
		}
		
		agendaMedicaComutador.setPadding(agendaMedicaComutador.getPaddingLeft() + 10,agendaMedicaComutador.getPaddingTop()
				,agendaMedicaComutador.getPaddingRight(),agendaMedicaComutador.getPaddingBottom());
		
		String texto = "";
		
		if(componente.getTextoInformativo() != null && !componente.getTextoInformativo().equals("")){
			texto = componente.getTextoInformativo();
		}
		
		agendaMedicaComutador.setText(texto);
		
		agendaMedicaComutador.setTextColor(Color.BLACK);

		if(componente.getCorDoTexto() != null){
			try {
				// Colours are accepted with or without the leading "#"; for example, "FF0000" is
				// parsed as "#FF0000". A failed parse is logged and the text stays black.
				if(componente.getCorDoTexto().startsWith("#")){
					agendaMedicaComutador.setTextColor(Color.parseColor(componente.getCorDoTexto()));
				}else{
					agendaMedicaComutador.setTextColor(Color.parseColor("#" + componente.getCorDoTexto()));
				}
				
			}catch(Exception e){
				Log.v("ComutadorRenderImpl","Não foi possível setar a cor do texto do componente",e);	
			}
		}
		agendaMedicaComutador.setVisibility(componente.isVisivel() ? View.VISIBLE : View.GONE);
		
		agendaMedicaComutador.setEnabled(componente.isAtivo()); 
		
		// The name is appended to the key list only the first time it is seen, while the map
		// always holds the latest widget. The key list therefore keeps first-seen order with no
		// duplicates. The date, list and text builders use the same rule.
		if(!session.getParametros().containsKey(componente.getNome())){
			session.getParametros().put(componente.getNome(), agendaMedicaComutador);
			session.getKeys().add(componente.getNome());
		}else{
			session.getParametros().put(componente.getNome(), agendaMedicaComutador);
		}
		
		agendaMedicaComutador.setOnClickListener(componente.getListener());
		agendaMedicaComutador.setChecked(componente.jaChecado());
		
		return agendaMedicaComutador;
	}

	/**
	 * Used for cells without divisions and for every component of a division-mode cell. A Divisao
	 * adds its children to the same row through buildDivisao, and v stays null for it. Other views
	 * are added with default layout params.
	 */
	private void buildComponente(TableRow tabelaPai, Componente componente,
			String acaoCelula, boolean acaoVoltar) throws Exception{
		View v = null;
		if (componente instanceof CampoDeTexto) {
			v = buildCampoDeTexto((CampoDeTexto) componente, acaoVoltar);
		} else if (componente instanceof Botao) {
			v = buildBotao((Botao) componente);
		} else if (componente instanceof Texto) {
			
			Texto texto = (Texto) componente;
			if(texto.getListener() == null){
				v = buildTexto(texto);
			}else{
				v = buildTextoComAcao(texto);
			}
		} else if (componente instanceof SeletorDeData) {
			v = buildSeletorDeDatas((SeletorDeData) componente, acaoCelula, acaoVoltar);
		} else if (componente instanceof Comutador) {			
			v = buildComutador((Comutador) componente, acaoCelula);			
		} else if (componente instanceof ListaDeSelecao) {
			v = buildListaDeSelecao((ListaDeSelecao) componente, false);
		} else if (componente instanceof Divisao){
			buildDivisao((Divisao) componente, tabelaPai, acaoCelula, acaoVoltar);
		}
		
		if(v != null){
			
			v.setPadding(v.getPaddingLeft(), 
					v.getPaddingTop(), 
					v.getPaddingRight() + 6, 
					v.getPaddingBottom());
	
			tabelaPai.addView(v);
		}
	} 
	
	/**
	 * Like buildTexto but with a fixed text size of 12 that ignores the component's size, and it
	 * uses the clickable row layout. It is chosen in buildComponente whenever the text has a
	 * listener.
	 */
	private View buildTextoComAcao(Texto componente) {
		View v = activity.getLayoutInflater().inflate(R.layout.texto_com_acao, null);
		AgendaMedicaTableRow linha = (AgendaMedicaTableRow) v.findViewById(R.id.linhacomacao);
		TextView texto = (TextView) v.findViewById(R.id.texto);

		if (componente.getAlinhamentoDoTexto() != null) {
			if (componente.getAlinhamentoDoTexto() == Alinhamento.DIREITA) {
				linha.setGravity(Gravity.RIGHT);
			} else if (componente.getAlinhamentoDoTexto() == Alinhamento.ESQUERDA) {
				linha.setGravity(Gravity.LEFT);
			}
		}
		texto.setText(componente.getTexto().trim());
		
		if (componente.getCorDoTexto() != null) {
			texto.setTextColor(Color.parseColor(componente.getCorDoTexto()));
		}else{
			texto.setTextColor(Color.parseColor("#000000"));
		}

		// The click listener is on the whole row, not just the text.
		linha.setOnClickListener(componente.getListener());
		
		texto.setTextSize(12.000F);
		texto.setGravity(Gravity.CENTER_VERTICAL);
		
		if(!componente.isVisivel()){
			v = null;
		}
		
		return v;
	}
	
	/**
	 * Returns the view without a visibility check, so a date field is always shown. Only active
	 * selectors get the touch listener that opens the date dialog.
	 */
	private View buildSeletorDeDatas(SeletorDeData seletorDeData, String acaoCelula, boolean acaoVoltar) throws Exception {
		View view = activity.getLayoutInflater().inflate(R.layout.seletordedatas, null);
		
		AgendaMedicaEditText editText = (AgendaMedicaEditText) view.findViewById(R.id.idEditData);
		editText.setNome(seletorDeData.getNome());
		
		if(seletorDeData.getValor() != null){
			editText.setText(seletorDeData.getValor());
		}
		editText.setComponente(seletorDeData);
		
		if(seletorDeData.isAtivo()){
			editText.setOnTouchListener(listenerOnFocus);
			editText.setEnabled(seletorDeData.isAtivo());
		}
		
		if(!session.getParametros().containsKey(seletorDeData.getNome())){
			session.getParametros().put(seletorDeData.getNome(), editText);
			session.getKeys().add(seletorDeData.getNome());
		}else{
			session.getParametros().put(seletorDeData.getNome(), editText);
		}
		editText.setNome(seletorDeData.getNome());
		
		if (seletorDeData.getMensagemObrigatorio() != null) {
			editText.setObrigatorio(true);
			editText.setMsgObrigatorio(seletorDeData.getMensagemObrigatorio());
		}
		
		TextView text = (TextView) view.findViewById(R.id.idData);
		text.setTextColor(Color.BLACK);
		
		if(seletorDeData.getCorDoTexto() != null){
			try {
				if(seletorDeData.getCorDoTexto().startsWith("#")){
					text.setTextColor(Color.parseColor(seletorDeData.getCorDoTexto()));
				}else{
					text.setTextColor(Color.parseColor("#" + seletorDeData.getCorDoTexto()));
				}
			}catch(Exception e){
				Log.v("SeletorDeDatasRenderImpl","Não foi possível setar a cor do texto do componente",e);	
			}
		}
		

		if (seletorDeData.getTextoInformativo() != null) {
			text.setText(seletorDeData.getTextoInformativo());
		}
		
		String mascara = "##/##/####";
	
		// The filter caps input at the mask length, 10 characters for "##/##/####". setFilters
		// replaces any filters the field already had.
		InputFilter[] filtros = new InputFilter[] { new InputFilter.LengthFilter(mascara .length()) };
		editText.setMask(mascara);
		editText.addListener();
		editText.setInputType(getInputType(CampoDeTexto.TipoDeTeclado.NUMERICO));
		if (filtros != null) {
			editText.setFilters(filtros);
		}
		
		return view;
	}
	
	/**
	 * Returns the inflated wrapper layout, not the button, so the wrapper is what gets padded and
	 * added to the row.
	 */
	private View buildBotao(Botao componente) {
		AgendaMedicaBotaoLayout viewBotao = (AgendaMedicaBotaoLayout) 
				activity.getLayoutInflater().inflate(R.layout.button, null);

		AgendaMedicaBotao button = (AgendaMedicaBotao) viewBotao.findViewById(R.id.botao);
		button.setOnClickListener(componente.getListener());
		button.setText(componente.getTexto());

		return viewBotao;
	}
	
	/**
	 * Both calls walk the same list in order, so index i in the text array and in the value array
	 * describe the same option. An empty list gives empty arrays.
	 */
	private String[] buildOpcoes(List<Opcao> op, boolean isKeys) throws Exception {
		String[] opcoes;
		int i;
		
		if(!isKeys){
			opcoes = new String[op.size()];
			i = 0;
			for (Opcao o : op) {
				opcoes[i++] = o.getTexto();
			}
		}else{
			opcoes = new String[op.size()];
			i = 0;
			for (Opcao o : op) {
				opcoes[i++] = o.getValor();
			}
		}
		
		
		return opcoes;
	}

	/**
	 * Option texts feed the adapter, and the values go to the spinner as keys. The session stores
	 * a separate edit text linked to the spinner, prefilled with the first key. An invisible list
	 * is still registered before null is returned, so its value remains reachable in the session.
	 */
	private View buildListaDeSelecao(ListaDeSelecao componente, boolean acaoVoltar) throws Exception {
		
		View v = activity.getLayoutInflater().inflate(R.layout.listadeselecao, null);
		
		String[] values = buildOpcoes(componente.getOpcoes(), false);
		String[] keys = buildOpcoes(componente.getOpcoes(), true);
		
		TextView textoInformativo = ((TextView) v.findViewById(R.id.textoInformacao));
	
		
		textoInformativo.setText(componente.getTextoInformativo());
		textoInformativo.setTextColor(Color.BLACK);
		
		AgendaMedicaEditText valorListaDeSelecao = new AgendaMedicaEditText(activity);
		
		// A list with no options leaves it empty. The session stores this hidden edit text under
		// the component name, not the spinner.
		if (keys.length > 0) {
			valorListaDeSelecao.setText(keys[0]);
		}
		
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( activity, 
				android.R.layout.simple_spinner_item, 
				values);
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		AgendaMedicaSpinner listaDeSelecao = ((AgendaMedicaSpinner) v.findViewById(R.id.caixaDeSelecao));
		listaDeSelecao.setNome(componente.getNome());
		listaDeSelecao.setOnItemSelectedListener(componente.getListener());
		
		listaDeSelecao.setKeys(keys);
		valorListaDeSelecao.setListaDeSelecao(listaDeSelecao);
		
		listaDeSelecao.setAdapter(adapter);
		
		// When the map has no entry for the name, a null name is skipped and nothing is
		// registered.
		if(!session.getParametros().containsKey(componente.getNome())){
			if(componente.getNome() != null){
				session.getParametros().put(componente.getNome(), valorListaDeSelecao);
				session.getKeys().add(componente.getNome());
			}
		}else{
			session.getParametros().put(componente.getNome(), valorListaDeSelecao);
		}
		
		if(!componente.isVisivel()){
			v = null;
		}
		
		return v;
	}

	/**
	 * An invisible field is registered in the session before null is returned, but it is not
	 * linked to its component.
	 */
	private View buildCampoDeTexto(CampoDeTexto componente, boolean acaoVoltar) throws Exception {
		View v = activity.getLayoutInflater().inflate(R.layout.campodetexto, null);
		
		TextView textoInformativo = ((TextView) v.findViewById(R.id.textoInformacao));
		textoInformativo.setText(componente.getTextoInformativo());
		textoInformativo.setTextColor(Color.BLACK);
		
		TextView textoEmbutido = ((TextView) v.findViewById(R.id.labelEmbutido));
		textoEmbutido.setText(componente.getLegenda());
		
		AgendaMedicaEditText campoDeTexto = ((AgendaMedicaEditText) v.findViewById(R.id.valor));
		campoDeTexto.setTextoInformativo(textoInformativo);
		
		if (componente.getValor() != null) {
			campoDeTexto.setText(componente.getValor());
		}

		if (componente.getTipoDeTeclado() != null) {
			campoDeTexto.setInputType(getInputType(componente.getTipoDeTeclado()));
			// The raw type is the chosen one too, so the keyboard matches the field.
			campoDeTexto.setRawInputType(getInputType(componente.getTipoDeTeclado()));
		}

		if (componente.getMensagemObrigatorio() != null) {
			campoDeTexto.setObrigatorio(true);
			campoDeTexto.setMsgObrigatorio(componente.getMensagemObrigatorio());
		}

		if (componente.getDica() != null) {
			campoDeTexto.setHint(componente.getDica());
		}

		if (componente.getMascara() != null) {
			// The length filter caps input at the mask's character count; for example, a
			// 14-character mask allows at most 14 characters.
			InputFilter[] filtros = new InputFilter[] { new InputFilter.LengthFilter(componente.getMascara().length()) };
			campoDeTexto.addListener();
			campoDeTexto.setMask(componente.getMascara());

			if (filtros != null) {
				campoDeTexto.setFilters(filtros);
			}
		}

		campoDeTexto.setEnabled(componente.isAtivo());
		
		if(!session.getParametros().containsKey(componente.getNome())){
			session.getParametros().put(componente.getNome(), campoDeTexto);
			session.getKeys().add(componente.getNome());
		}else{
			session.getParametros().put(componente.getNome(), campoDeTexto);
		}
		
		if(componente.isVisivel()){
			campoDeTexto.setComponente(componente);
		}else{
			v = null;
		}
		
		return v;
	}

	/**
	 * Calling equals on the constants lets a null keyboard type fall through to TYPE_NULL, as does
	 * any type not listed.
	 */
	private int getInputType(TipoDeTeclado tipoDeTeclado) {
		if (TipoDeTeclado.NUMERICO.equals(tipoDeTeclado)) {
			return InputType.TYPE_CLASS_NUMBER;
		}

		if (TipoDeTeclado.TELEFONE.equals(tipoDeTeclado)) {
			return InputType.TYPE_CLASS_PHONE;
		}

		if (TipoDeTeclado.TEXTO.equals(tipoDeTeclado)) {
			return InputType.TYPE_CLASS_TEXT;
		}

		if (TipoDeTeclado.URL.equals(tipoDeTeclado)) {
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
		}

		return InputType.TYPE_NULL;
	}
	
	/**
	 * Every caller shares this one instance, so its activity, largura and session reference carry
	 * over between renders.
	 */
	public static Renderizador getInstance(){
		if(renderizador == null){
			renderizador = new Renderizador();
		}
		
		return renderizador;
	}
	
	/**
	 * A rectangle with a vertical top-to-bottom linear gradient through the given colours and
	 * rounded corners. As an inner class it needs a Renderizador instance to be created.
	 */
	public class DrawableGradient extends GradientDrawable {
		DrawableGradient(int[] colors, int cornerRadius) {
			super(Orientation.TOP_BOTTOM, colors);

			try {
				setShape(RECTANGLE);
				setGradientType(LINEAR_GRADIENT);
				setCornerRadius(cornerRadius);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Converts a transparency percentage to alpha with integer arithmetic: 0 gives 255, 100
		 * gives 0, and 25 gives 255 - 6375/100 = 192. Returns this so the call can be chained.
		 */
		public DrawableGradient SetTransparency(int transparencyPercent) {
			setAlpha(255 - transparencyPercent * 255 / 100);
			return this;
		}
	}
}

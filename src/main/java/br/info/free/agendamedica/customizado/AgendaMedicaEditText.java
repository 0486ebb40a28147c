/*
 * EditText that can rewrite its own content to fit a mask, in which '#' stands for one typed
 * character and every other mask character is a separator. Besides the name and active flag
 * required by AgendaMedicaView, it stores a required flag with its message, a linked informative
 * TextView, a Componente and an AgendaMedicaSpinner; this class only keeps and returns them.
 * addListener installs a TextWatcher that strips the separators, rebuilds the text from the end
 * against the mask, and writes the result back.
 */
package br.info.free.agendamedica.customizado;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import br.info.free.agendamedica.componente.Componente;
import br.info.free.agendamedica.render.AgendaMedicaView;

public class AgendaMedicaEditText extends EditText implements AgendaMedicaView 
{
	private TextView textoInformativo;
	private String mask;
	
	private String nome;
	private boolean ativo;

	private boolean obrigatorio;
	private String msgObrigatorio;
	private Componente componente;
	private AgendaMedicaSpinner listaDeSelecao;
	private AgendaMedicaEditText filtro;

	public void setListaDeSelecao(AgendaMedicaSpinner listaDeSelecao) {
		this.listaDeSelecao = listaDeSelecao;
	}

	public AgendaMedicaSpinner getListaDeSelecao() {
		return listaDeSelecao;
	}

	public AgendaMedicaEditText(Context context, AttributeSet atr) {
		super(context, atr);
	}
	
	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public AgendaMedicaEditText(Context context) {
		super(context);
	}
	public TextView getTextoInformativo() {
		return textoInformativo;
	}
	public void setTextoInformativo(TextView textoInformativo) {
		this.textoInformativo = textoInformativo;
	}
	public String getMsgObrigatorio() {
		return msgObrigatorio;
	}
	public void setMsgObrigatorio(String msgObrigatorio) {
		this.msgObrigatorio = msgObrigatorio;
	}
	public boolean isObrigatorio() {
		return obrigatorio;
	}
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio = obrigatorio;
	}
	
	public Componente getComponente() {
		return componente;
	}

	public void setComponente(Componente componente) {
		this.componente = componente;
	}
	
	/**
	 * Cria um listener que, ao alterar o texto digitado no componente, formata de acordo com a mask.
	 */
	public void addListener() {
		// Inside the anonymous watcher, this refers to the watcher, so this field keeps a
		// reference to the text field for use there. After addListener runs, setMask must have
		// supplied a non-null mask before any text change.
		filtro = this;
        this.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) 
			{
				String textoAtual = s.toString();
				
				// Drops every typed character that appears anywhere in the mask, including '#',
				// which leaves only the raw input.
				String textoSemMascara = removeTodosCaracteresDeMascara(textoAtual);
				
				String buildTexto = "";
				boolean hasDoubleChar = false;
				// The raw text is expected to fit the mask, since indiceMascara indexes mask directly.
				int indiceMascara = mask.length() - 1;
				// percorre texto e mascara de tras para frente, montando o resultado invertido
				for(int i = textoSemMascara.length() - 1; i >= 0; i--)
				{
					
					// Trace with mask "##/##" and raw "1234": positions 4 and 3 are '#', giving
					// "43". Position 2 is '/', so "/2" is appended and the index skips to 0.
					// Position 0 adds "1", and the result "43/21" is reversed to "12/34".
					String pChar = "" + mask.charAt(indiceMascara--);
					if(pChar.equals("#")){
						buildTexto += textoSemMascara.charAt(i);
					}else{
						if(indiceMascara >= 0){
							// A space separator is paired with the mask character before it. If
							// that character is '#', the space goes in with the digit; otherwise
							// both characters go in and the index steps past the extra one, as
							// with ") " in "(##) ##".
							if(pChar.equals(" ")){
								hasDoubleChar = true;
								String pCharAux = "" + mask.charAt(indiceMascara);
								if(pCharAux.equals("#")){
									buildTexto += pChar + textoSemMascara.charAt(i);
								}else{
									buildTexto += pChar + pCharAux + textoSemMascara.charAt(i);
									indiceMascara--;
								}	
							}else{
								buildTexto += pChar + textoSemMascara.charAt(i);
							}	
						}else{
							buildTexto += pChar;
						}
						indiceMascara--;
					}

				}
				
				// Appends the mask's first character when a space pair left exactly one slot
				// unused. With mask "(##) ##" and raw "1234", the built text "43 )21" gets "(" and
				// reverses to "(12) 34".
				if(hasDoubleChar && indiceMascara == 0){
					buildTexto += mask.charAt(indiceMascara);
				}
				
				// The watcher is detached while setText runs, so the rewrite does not fire
				// afterTextChanged again and loop. It is reattached afterwards to handle the next
				// edit.
				filtro.removeTextChangedListener(this);
				filtro.setText(inverte(buildTexto));
				// Moves the cursor to the end of the reformatted text.
				filtro.setSelection(filtro.getText().length());
				filtro.addTextChangedListener(this);
			}

			// Reversal is needed because the loop builds the result starting from the last
			// character.
			private String inverte(String buildTexto) {
				String txtInvertido = "";
				for (int i = buildTexto.length() - 1; i >= 0; i--) {
					txtInvertido += buildTexto.charAt(i);
				}
				return txtInvertido;
			}

			private String removeTodosCaracteresDeMascara(String textoAtual) {
				String textoSemMascara = "";
				for(int i = 0; i < textoAtual.length(); i++){
					if(!mask.contains("" + textoAtual.charAt(i))){
						textoSemMascara += textoAtual.charAt(i);
					}
				}
				return textoSemMascara;
			}
			
        });
        
    }

	@Override
	public String getNome() {
		return nome;
	}

	@Override
	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	@Override
	public boolean isAtivo() {
		return ativo;
	}

	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}
	
}

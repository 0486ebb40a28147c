package br.info.free.agendamedica.customizado;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Raiz do layout button, que envolve o AgendaMedicaBotao.
 */
public class AgendaMedicaBotaoLayout extends LinearLayout {

	public AgendaMedicaBotaoLayout(Context context, AttributeSet atr) {
		super(context, atr);
	}
}

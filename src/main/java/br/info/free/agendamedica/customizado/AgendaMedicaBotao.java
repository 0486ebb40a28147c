/*
 * Plain Button subclass whose two constructors only forward the context, and optionally the XML
 * attributes, to Button.
 */
package br.info.free.agendamedica.customizado;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AgendaMedicaBotao extends Button {
	
	public AgendaMedicaBotao(Context context) {
		super(context);
	}

	public AgendaMedicaBotao(Context context, AttributeSet atr) {
		super(context, atr);
	}
}

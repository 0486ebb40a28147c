package br.info.free.agendamedica.customizado;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableRow;

/**
 * TableRow que guarda o id, em texto, da celula que ela desenha; o menu de contexto o le.
 */
public class AgendaMedicaTableRow extends TableRow {

	private String id;

	public AgendaMedicaTableRow(Context context) {
		super(context);
	}

	public AgendaMedicaTableRow(Context context, AttributeSet atr) {
		super(context, atr);
	}

	public String get_id() {
		return id;
	}

	public void set_id(String id) {
		this.id = id;
	}
}

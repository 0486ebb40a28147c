/*
 * Screens implement this to build their Conteiner layout inside a given Activity.
 */
package br.info.free.agendamedica.tela.interfaces;

import android.app.Activity;

import br.info.free.agendamedica.componente.Conteiner;

public interface Tela {
    public Conteiner buildTela(Activity activity);

}

package br.info.free.agendamedica;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

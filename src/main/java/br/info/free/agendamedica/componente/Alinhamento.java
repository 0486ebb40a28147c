package br.info.free.agendamedica.componente;

/**
 * Posição que um texto pode ocupar dentro de uma entrada.
 */
public enum Alinhamento
{
    /**
     * Fields of this type stay null when no alignment is chosen, so callers must handle null.
     */
    ESQUERDA,
    CENTRO,
    DIREITA
}

package br.info.free.agendamedica.componente;

/**
 * O componente é aquele que carrega informações e exibe na tela
 */
public interface Componente {
}

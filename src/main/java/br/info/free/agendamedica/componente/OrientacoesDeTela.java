package br.info.free.agendamedica.componente;

import java.util.Arrays;
import java.util.List;

/**
 * Orientações possíveis para forçar a orientação da Tela.
 * 
 */
public enum OrientacoesDeTela {
    /**
     * Paisagem, com parte de cima na esquerda.
     */
    LANDSCAPE_LEFT,
    /**
     * Paisagem, com parte de cima na direita.
     */
    LANDSCAPE_RIGHT,
    /**
     * Retrato, com parte de cima em cima.
     */
    PORTRAIT,
    /**
     * Retrato, com parte de cima em baixo.
     */
    PORTRAIT_UPSIDE_DOWN;

    /**
     * 
     * @return lista com todas as orientações possíveis
     */
    public static List<OrientacoesDeTela> todasOrientacoes() {
        // Lists the constants by hand, so a new constant must be added here as well. Each call
        // returns a new fixed-size list, where set works but add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(new OrientacoesDeTela[] { LANDSCAPE_LEFT, LANDSCAPE_RIGHT, PORTRAIT, PORTRAIT_UPSIDE_DOWN });
    }
}

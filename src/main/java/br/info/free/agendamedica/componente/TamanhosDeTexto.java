package br.info.free.agendamedica.componente;

/**
 * Enum para tamanhos de textos personalizados no aplicativo.
 * <br>Tamanhos possíveis: MUITO_PEQUENO, PEQUENO, NORMAL, GRANDE e
 * MUITO_GRANDE.
 * 
 */
public enum TamanhosDeTexto {
    /**
     * muito pequeno
     */
    MUITO_PEQUENO,
    /**
     * pequeno
     */
    PEQUENO,
    /**
     * normal
     */
    NORMAL,
    /**
     * grande
     */
    GRANDE,
    /**
     * muito grande
     */
    MUITO_GRANDE;
}

/*
 * If-block command. executar evaluates its TesteBooleano and, when the result is true, runs the
 * nested commands in list order; otherwise it runs the attached Senao, if any. With no test set,
 * nothing runs.
 */
package br.info.free.agendamedica.evento;

public class Se extends ComandoFluxo {

	private TesteBooleano testeBooleano;

	private Senao senao;

	@Override
	public Object executar() {

		if (testeBooleano != null) {

			Boolean receberBool = (Boolean) testeBooleano.executar();

			if (receberBool) {

				for (Comando comando : getFluxosComandos()) {
					comando.executar();
				}

			} else if (senao != null) {
				senao.executar();
			}
		}

		return null;

	}

	/**
	 * Rebuilds the block as compact text, se(test){commands}, followed by the else part. It needs
	 * the test and the command list to be set.
	 */
	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		
		builder.append("se(").append(testeBooleano.toString()).append("){");

		for (Comando comando : getFluxosComandos()) {
			builder.append(comando.toString());
		}

		builder.append("}");

		if (senao != null) {
			builder.append(senao.toString());
		}

		return builder.toString();

	}

	public TesteBooleano getTesteBooleano() {
		return testeBooleano;
	}

	public void setTesteBooleano(TesteBooleano testeBooleano) {
		this.testeBooleano = testeBooleano;
	}

	public Senao getSenao() {
		return senao;
	}

	public void setSenao(Senao senao) {
		this.senao = senao;
	}

}

/*
 * Single shared holder for the logged-in user, null until something sets it.
 */
package dominio;

public enum UsuarioSingleton {

	INSTANCE;

	private Usuario usuario;

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
}

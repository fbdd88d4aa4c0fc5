/*
 * Name and profile of a user, both set only by the constructor and read through getters
 * afterwards.
 */
package dominio;

public class Usuario {

	private String nombre;
	/** "Administrador", "Usuario" o "Consulta" (solo lectura). */
	private String perfil;

	public Usuario(String nombre, String perfil) {
		this.nombre = nombre;
		this.perfil = perfil;
	}

	public String getNombre() {
		return nombre;
	}

	public String getPerfil() {
		return perfil;
	}
}

/*
 * Plain client record with an id, name, RFC, state and country. It keeps Object's equals, so two
 * Client objects match only when they are the same instance.
 */
package dominio;

public class Client {

	private Integer id;
	private String name;
	private String rfc;
	private String state;
	private String country;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}

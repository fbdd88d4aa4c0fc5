/*
 * Issuer record that PaginaEmisor fills, one field per form entry in the same order.
 * ConfigurationWizard then hands it to IssuerRepository.guardar.
 */
package dominio;

/** Emisor de los comprobantes (el contribuyente que factura). */
public class Issuer {

	/**
	 * PaginaEmisor never sets id, so an Issuer built from the form has a null id.
	 */
	private Integer id;
	/**
	 * Limited to 13 characters when typed in PaginaEmisor, which also upper-cases every field.
	 */
	private String rfc;
	/**
	 * PaginaEmisor requires this field together with rfc; the other fields may stay as empty
	 * strings.
	 */
	private String name;
	private String street;
	private String extNumber;
	private String intNumber;
	private String suburb;
	private String postal_code;
	private String municipality;
	private String state;
	private String country;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getExtNumber() {
		return extNumber;
	}

	public void setExtNumber(String extNumber) {
		this.extNumber = extNumber;
	}

	public String getIntNumber() {
		return intNumber;
	}

	public void setIntNumber(String intNumber) {
		this.intNumber = intNumber;
	}

	public String getSuburb() {
		return suburb;
	}

	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}

	public String getPostal_code() {
		return postal_code;
	}

	public void setPostal_code(String postal_code) {
		this.postal_code = postal_code;
	}

	public String getMunicipality() {
		return municipality;
	}

	public void setMunicipality(String municipality) {
		this.municipality = municipality;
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

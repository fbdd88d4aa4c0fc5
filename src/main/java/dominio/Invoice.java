/*
 * Invoice record whose identity is its id. equals and hashCode use only the id, so two objects for
 * the same factura row match in sets and lists even when their other fields differ.
 */
package dominio;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Comprobante (CFDI); sus propiedades también llenan las plantillas de reportes. */
public class Invoice {

	private Integer id;
	private String folioErp;
	private String serie;
	private String folio;
	private Date date;
	private String state;
	private String uuid;
	private String clientName;
	private Category category;
	private BigDecimal importe;
	/**
	 * "S" marks the invoice as mailed: EnviarCorreoHandler stores that value and
	 * FacturaHandler.datos shows it as Sí.
	 */
	private String enviado;
	private String xml;
	private byte[] pdf;

	/** Fecha como la muestra la tabla, por ejemplo 05/03/2024. */
	public String getDateFormatted() {
		// Creates a new SimpleDateFormat on each call; a null date gives an empty string.
		return date == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(date);
	}

	/** Dos objetos son la misma factura si tienen el mismo id. */
	@Override
	public boolean equals(Object other) {
		// With a null id this returns false for every argument. Otherwise two invoices with id 42
		// match, whatever their other fields hold.
		return other instanceof Invoice && id != null && id.equals(((Invoice) other).id);
	}

	@Override
	public int hashCode() {
		// Returns 0 for a null id; equal ids give equal hashes, as equals requires.
		return id == null ? 0 : id.hashCode();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFolioErp() {
		return folioErp;
	}

	public void setFolioErp(String folioErp) {
		this.folioErp = folioErp;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getFolio() {
		return folio;
	}

	public void setFolio(String folio) {
		this.folio = folio;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public String getEnviado() {
		return enviado;
	}

	public void setEnviado(String enviado) {
		this.enviado = enviado;
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

	public byte[] getPdf() {
		// Returns the stored array itself, not a copy, so writes through it change this invoice.
		return pdf;
	}

	public void setPdf(byte[] pdf) {
		this.pdf = pdf;
	}
}

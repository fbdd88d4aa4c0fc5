package dominio;

public class Certificado {

	/** Certificado de Sello Digital en DER. */
	private byte[] certificado;

	public Certificado(byte[] certificado) {
		this.certificado = certificado;
	}

	public byte[] getCertificado() {
		return certificado;
	}
}

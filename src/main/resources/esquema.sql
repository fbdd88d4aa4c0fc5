-- Esquema de la base de datos de e3000 (SQL Server; H2 en modo MSSQLServer lo acepta igual).
CREATE TABLE IF NOT EXISTS usuario (
	id INT IDENTITY(1,1) PRIMARY KEY,
	nombre VARCHAR(50) NOT NULL UNIQUE,
	-- SHA-256 de la contraseña, en hexadecimal
	password VARCHAR(64) NOT NULL,
	-- Administrador, Usuario o Consulta
	perfil VARCHAR(20) NOT NULL
);
CREATE TABLE IF NOT EXISTS emisor (
	id INT IDENTITY(1,1) PRIMARY KEY,
	rfc VARCHAR(13) NOT NULL,
	nombre VARCHAR(200) NOT NULL,
	calle VARCHAR(100),
	no_exterior VARCHAR(20),
	no_interior VARCHAR(20),
	colonia VARCHAR(100),
	codigo_postal VARCHAR(10),
	municipio VARCHAR(100),
	estado VARCHAR(60),
	pais VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS certificado (
	id INT IDENTITY(1,1) PRIMARY KEY,
	emisor_id INT NOT NULL REFERENCES emisor(id),
	-- Certificado de Sello Digital (.cer) en DER
	certificado VARBINARY(MAX) NOT NULL
);
CREATE TABLE IF NOT EXISTS configuracion (
	clave VARCHAR(50) PRIMARY KEY,
	valor VARCHAR(MAX),
	descripcion VARCHAR(200)
);
CREATE TABLE IF NOT EXISTS categoria (
	id INT IDENTITY(1,1) PRIMARY KEY,
	nombre VARCHAR(50) NOT NULL,
	-- índice del icono de color (0 a 24)
	color INT
);
CREATE TABLE IF NOT EXISTS cliente (
	id INT IDENTITY(1,1) PRIMARY KEY,
	nombre VARCHAR(200) NOT NULL,
	rfc VARCHAR(13) NOT NULL,
	estado VARCHAR(60),
	pais VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS factura (
	id INT IDENTITY(1,1) PRIMARY KEY,
	emisor_id INT NOT NULL REFERENCES emisor(id),
	folio_erp VARCHAR(30) NOT NULL,
	serie VARCHAR(10),
	folio VARCHAR(20),
	fecha DATETIME NOT NULL,
	-- AUTORIZADA, CANCELADA, GUARDADA o ERROR
	estado VARCHAR(20) NOT NULL,
	uuid VARCHAR(36),
	cliente VARCHAR(200),
	categoria_id INT REFERENCES categoria(id),
	importe DECIMAL(18,2),
	-- 'S' cuando ya se envió por correo
	enviado CHAR(1),
	xml VARCHAR(MAX),
	pdf VARBINARY(MAX)
);

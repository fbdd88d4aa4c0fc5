-- Datos de muestra para ejecuciones y pruebas: usuarios (contraseña = SHA-256 en hexadecimal).
-- admin / admin (Administrador), consulta / consulta (solo lectura).
INSERT INTO usuario (nombre, password, perfil) VALUES
('admin', '8c6976e5b5410415bde908bd4dee15dfb167a9c873fc4bb8a81f6f2ab448a918', 'Administrador'),
('consulta', 'a2e363fb1596b372d664fa81bf5fbbeb1aaab6e358df85c7973cc5ffbbe82248', 'Consulta');

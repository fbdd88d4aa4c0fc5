#!/usr/bin/env bash
# Starts e3000 on Equinox from the built plug-in and the platform bundles.
#   ./run.sh            sample database (created on the first start, kept afterwards)
#   ./run.sh --muestra  recreates the sample database
#   ./run.sh --vacio    recreates an empty database (schema and users only): the configuration wizard opens
# E3000_DB_URL overrides the database URL (e.g. one that points at nothing).
# Beside the program it starts, on this machine only, the licence-server stand-in (always refuses)
# and an SMTP server (GreenMail) for "Enviar por Correo".
set -euo pipefail
cd "$(dirname "$0")"
HERE=$PWD
RUN=$HERE/run
B=$HERE/target/bundles
JAR=$HERE/target/com.zenvetec.e2500-1.0.0.jar
LIC_PORT=${E3000_LICENCIAS_PORT:-8089}
SMTP_PORT=${E3000_SMTP_PORT:-2525}
[ -f "$JAR" ] || mvn -q -DskipTests package
[ -f target/tools/greenmail-standalone.jar ] || mvn -q dependency:copy \
  -Dartifact=com.icegreen:greenmail-standalone:2.1.3 -Dmdep.stripVersion=true -DoutputDirectory=target/tools
mkdir -p "$RUN/configuration"
H2=$(ls "$HERE"/target/classes/lib/h2.jar)

# Database: H2 in MSSQLServer mode stands in for SQL Server
DATOS=""
case "${1:-}" in
  --muestra) rm -f "$RUN"/e3000.*.db; DATOS="stubs/datos/usuarios.sql stubs/datos/muestra.sql" ;;
  --vacio) rm -f "$RUN"/e3000.*.db; DATOS="stubs/datos/usuarios.sql" ;;
  *) [ -f "$RUN/e3000.mv.db" ] || DATOS="stubs/datos/usuarios.sql stubs/datos/muestra.sql" ;;
esac
if [ -n "$DATOS" ]; then
  for f in src/main/resources/esquema.sql $DATOS; do
    java -cp "$H2" org.h2.tools.RunScript -url "jdbc:h2:$RUN/e3000;MODE=MSSQLServer" -user sa -script "$f"
  done
fi
cat > "$RUN/e3000.properties" <<PROPS
db.url=${E3000_DB_URL:-jdbc:h2:$RUN/e3000;MODE=MSSQLServer;IFEXISTS=TRUE}
db.usuario=sa
db.password=
licencias.url=http://localhost:$LIC_PORT/licencias
smtp.host=localhost
smtp.port=$SMTP_PORT
smtp.remitente=facturacion@localhost
PROPS

# Equinox configuration: every platform bundle, the plug-in and the wrapped Batik bundle
{
  printf 'osgi.bundles='
  sep=""
  for j in "$B"/*.jar "$JAR" "$HERE"/target/com.zenvetec.e2500-1.0.0-batik.jar; do
    n=$(basename "$j")
    case "$n" in org.eclipse.osgi-*|org.eclipse.equinox.launcher-*) continue ;; esac
    case "$n" in
      org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) s="@2:start" ;;
      org.eclipse.core.runtime-*) s="@start" ;;
      *) s="" ;;
    esac
    printf '%sreference:file:%s%s' "$sep" "$j" "$s"
    sep=","
  done
  printf '\nosgi.bundles.defaultStartLevel=4\neclipse.application=com.zenvetec.e2500.application\nosgi.clean=true\n'
} > "$RUN/configuration/config.ini"

PIDS=()
cleanup() { for p in "${PIDS[@]}"; do kill "$p" 2>/dev/null || true; done; }
trap cleanup EXIT
if [ -z "${DISPLAY:-}" ]; then
  Xvfb :77 -screen 0 1600x1000x24 >/dev/null 2>&1 & PIDS+=($!)
  export DISPLAY=:77
  sleep 1
fi
export GDK_BACKEND=x11
java stubs/servidor/ServidorLicencias.java "$LIC_PORT" & PIDS+=($!)
java -Dgreenmail.smtp.hostname=127.0.0.1 -Dgreenmail.smtp.port="$SMTP_PORT" -Dgreenmail.verbose \
  -jar target/tools/greenmail-standalone.jar >"$RUN/smtp.log" 2>&1 & PIDS+=($!)

cd "$RUN"
CLEAN=""
while true; do
  set +e
  java -Dosgi.framework=file:"$(ls "$B"/org.eclipse.osgi-*.jar)" -jar "$(ls "$B"/org.eclipse.equinox.launcher-*.jar)" \
    -install "$RUN" -configuration "$RUN/configuration" -data "$RUN/workspace" -consoleLog -clearPersistedState $CLEAN
  rc=$?
  set -e
  # 23 is EXIT_RESTART and 24 EXIT_RELAUNCH (with -clean): the native launcher would start again
  CLEAN=""
  [ "$rc" -eq 24 ] && CLEAN=-clean && continue
  [ "$rc" -eq 23 ] || exit "$rc"
done

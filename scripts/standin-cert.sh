#!/usr/bin/env bash
# Stand-in servers' TLS step of the Maven build (generate-test-resources), run as:
#   standin-cert.sh JAVA_HOME OUT_DIR
# Makes, with the JDK's keytool, a self-signed certificate for the host names in stubs/server/hosts:
#   OUT_DIR/standin.p12  its key, for the stand-in proxy's TLS side (stubs/server/src/standin/Proxy.java);
#   OUT_DIR/trust.p12    the JDK's CA certificates plus this one, the trust store that the setting
#                        (standin.StandInSetting) gives the app's JVM.
# Made again only when the host list changes.
set -euo pipefail
keytool() { local log; log=$("$1/bin/keytool" "${@:2}" 2>&1) || { echo "$log" >&2; return 1; }; }
jdk=$1
out=$2
base=$(cd "$(dirname "$0")/.." && pwd)
san=$(grep -v '^#' "$base/stubs/server/hosts" | sed '/^[[:space:]]*$/d' | sed 's/^/dns:/' | paste -sd, -)
if [ -f "$out/trust.p12" ] && [ "$(cat "$out/hosts.san" 2>/dev/null)" = "$san" ]; then
    exit 0
fi
mkdir -p "$out"
rm -f "$out/standin.p12" "$out/trust.p12" "$out/standin.cer" "$out/hosts.san"
pass=standin
keytool "$jdk" -genkeypair -noprompt -keystore "$out/standin.p12" -storetype PKCS12 -storepass $pass \
    -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in servers" -ext "SAN=$san"
keytool "$jdk" -exportcert -noprompt -keystore "$out/standin.p12" -storetype PKCS12 -storepass $pass \
    -alias standin -file "$out/standin.cer"
cacerts=$jdk/lib/security/cacerts
if [ -f "$cacerts" ]; then
    keytool "$jdk" -importkeystore -noprompt -srckeystore "$cacerts" -srcstorepass changeit \
        -destkeystore "$out/trust.p12" -deststoretype PKCS12 -deststorepass $pass
fi
keytool "$jdk" -importcert -noprompt -keystore "$out/trust.p12" -storetype PKCS12 -storepass $pass \
    -alias standin -file "$out/standin.cer"
echo "$san" > "$out/hosts.san"

#!/usr/bin/env bash
# The start command: builds the app, then boots it under Robolectric from its manifest (Application,
# launcher activity) with the stand-in servers, shows the first screen (views with ids and texts, and
# the screen as drawn, a PNG under target/start/) and reads commands from standard input (README, "Start").
# With the setting yupa.standin (or YUPA_STANDIN) set, it uses those servers instead of starting its own.
# Everything runs in one JVM that ends with the last command (or end of input): no process is left.
cd "$(dirname "$0")/.." || exit 1
# Offline when the local Maven repository has everything already; on a new machine it downloads.
build=(-B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath -Dmdep.includeScope=test)
mvn -o "${build[@]}" </dev/null >/dev/null 2>&1 || mvn "${build[@]}" </dev/null >&2 || exit 1
setting=()
[ -n "${YUPA_STANDIN:-}" ] && setting=("-Dyupa.standin=$YUPA_STANDIN")
exec java -Xmx3g --add-opens=java.base/java.io=ALL-UNNAMED -Djava.awt.headless=true -Drobolectric.usePreinstrumentedJars=false \
    -Djavax.net.ssl.trustStore=target/test-classes/standin/trust.p12 -Djavax.net.ssl.trustStorePassword=standin \
    -Djavax.net.ssl.trustStoreType=PKCS12 "${setting[@]}" \
    -cp "target/test-classes:target/classes:$(cat target/start.classpath)" \
    org.junit.runner.JUnitCore com.renvozo.yupa.start.StartCommand

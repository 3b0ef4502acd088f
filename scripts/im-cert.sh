#!/usr/bin/env bash
# IM stand-in certificate, made by the build (scripts/resources.sh runs this before aapt): a
# self-signed key pair for the IM socket stand-in (standin/im.p12 on the test class path, password
# "stand-in"; stubs/server/src/standin/ImServer.java)
# and its certificate in the form the IM library loads (X.509, DER) as the app's asset
# src/main/assets/im.cer (git-ignored). Both are made again when either is missing.
set -euo pipefail
keytool() { local log; log=$(command keytool "$@" 2>&1) || { echo "$log" >&2; return 1; }; }
base=$(cd "$(dirname "$0")/.." && pwd)
store=$base/target/test-classes/standin/im.p12
cert=$base/src/main/assets/im.cer
[ -f "$store" ] && [ -f "$cert" ] && exit 0
mkdir -p "$(dirname "$store")" "$base/src/main/assets"
rm -f "$store" "$cert"
keytool -genkeypair -alias im -keyalg RSA -keysize 2048 -validity 3650 -dname CN=127.0.0.1 \
    -ext SAN=ip:127.0.0.1 -storetype PKCS12 -keystore "$store" -storepass stand-in -keypass stand-in
keytool -exportcert -alias im -keystore "$store" -storepass stand-in -file "$cert"

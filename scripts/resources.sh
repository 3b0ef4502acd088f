#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources), run as: resources.sh FRAMEWORK_RES_APK
# 1. unpacks every AAR that the dependency plugin copied to target/aar: classes.jar (and libs/*.jar)
#    go onto the class paths (target/classes; androidx.test.* onto target/test-classes), res/ goes to aapt;
# 2. runs Debian's aapt over src/main/res and the AARs' res: R for the app, for every package the code
#    imports R from and for the AARs' own packages, and target/resources.ap_ for Robolectric;
# 3. generates com.renvozo.voicelive.R2 (butterknife's R2) from the same ids;
# 4. writes test_config.properties, which tells Robolectric where the resources are.
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
gen=$target/generated-sources/r
app=com.renvozo.yupa
packages="com.renvozo.voicelive com.renvozo.library.account com.renvozo.live.gift com.renvozo.loadmore com.renvozo.mtcpweb com.renvozo.webview"

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
res_args=(-S "$base/src/main/res")
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/unpacked/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        case $name in androidx.test.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages $pkg"
    fi
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app
EOF
bash "$base/scripts/im-cert.sh"
stamp=$target/aar/.aapt-stamp
newest=$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$0" -newer "$stamp" 2>/dev/null | head -1 || true)
if [ -f "$stamp" ] && [ -z "$newest" ] && [ -f "$target/resources.ap_" ]; then
    exit 0
fi
rm -rf "$gen" && mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" \
    --custom-package "$app" --extra-packages "$(echo $packages | tr ' ' ':')"

# R2: the voicelive R under the name its @BindView fields use
r=$gen/com/renvozo/voicelive/R.java
dest=$gen/com/renvozo/voicelive
sed 's/public final class R {/public final class R2 {/' "$r" > "$dest/R2.java"

touch "$stamp"

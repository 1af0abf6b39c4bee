#!/usr/bin/env bash
# Unpacks the AAR libraries Maven lists in target/aars.txt, puts their classes into target/classes,
# and links their resources and the app's own with Debian's aapt2 into R.java (app and libraries)
# and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
basedir=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes
aars=$(tr ':' '\n' < "$target/aars.txt" | sort)

# A changed AAR set starts the class and resource folders afresh.
if [ "$aars" != "$(cat "$target/aar/list.txt" 2>/dev/null)" ]; then
  rm -rf "$target/aar" "$classes" "$target/kotlin-classes"
  mkdir -p "$target/aar/res" "$classes"
  for aar in $aars; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$target/aar/res/$name.zip"
    fi
    if [ -s "$dir/R.txt" ]; then
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar/packages.txt"
    fi
  done
  rm -f "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA
  echo "$aars" > "$target/aar/list.txt"
fi

rm -rf "$target/generated-sources/r" "$target/app-res.zip"
mkdir -p "$target/generated-sources/r"
aapt2 compile --dir "$basedir/src/main/res" -o "$target/app-res.zip"
# The R classes of library stand-ins (stubs/libs) that the code names.
stand_in_packages=com.shuyu.gsyvideoplayer.lib
overlays=()
for zip in "$target"/aar/res/*.zip; do overlays+=(-R "$zip"); done
aapt2 link -I "$framework" --manifest "$basedir/src/main/AndroidManifest.xml" \
  --java "$target/generated-sources/r" \
  --extra-packages "$( (sort -u "$target/aar/packages.txt"; echo "$stand_in_packages") | paste -sd:)" \
  --auto-add-overlay --no-version-vectors "${overlays[@]}" -R "$target/app-res.zip" -A "$basedir/src/main/assets" \
  -o "$target/resources.ap_"

# Robolectric's binary resource mode reads these from the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=org.peltaren.zzzfun
EOF

# The stub API server's TLS key (see README); the tests trust the same file.
if [ ! -f "$target/stub-tls.p12" ]; then
  keytool -genkeypair -keystore "$target/stub-tls.p12" -storetype PKCS12 -storepass changeit -keypass changeit \
    -alias stub -keyalg RSA -dname CN=files.example -ext SAN=dns:files.example,dns:localhost,ip:127.0.0.1 \
    -validity 3650 2>/dev/null
fi

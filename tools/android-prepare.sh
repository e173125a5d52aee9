#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under target/aar, puts their classes on the class paths and
# generates R with aapt from src/main/res and the AARs' resources.
set -euo pipefail
base=$1; target=$2; framework=$3
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar/res"

unpack() { # aar, classes dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir="$target/aar/x/$name"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # (a jar without META-INF makes unzip warn that the exclusion matched nothing)
    unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]
  done
}

res_args=(); packages=()
for aar in "$target"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$target/classes"
  dir="$target/aar/x/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$target/aar/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
# The first commit ships its own net/vellaro/ubang/Manifest.java.
find "$target/generated-sources/r" -name Manifest.java -delete

#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into <target>/aars: the classes.jar and
# libs/*.jar of each go into <target>/classes, where the module's dependents find them; the
# resources go into <target>/aar/<name>/res-aapt for aapt (build/android.sh), patched for aapt v1,
# which knows no <id> tag in values files and no android:lStar (API 31), takes a format on an android:
# attribute in a styleable as a second definition, and resolves no @id/ that a layout declares later.
set -euo pipefail
T=$1
mkdir -p "$T/classes" "$T/aar"
for aar in "$T"/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    cp -r "$dir/res" "$dir/res-aapt"
    find "$dir/res-aapt" -path '*/values*' -name '*.xml' -exec sed -i -E \
      's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res-aapt" -name '*.xml' -exec sed -i -E \
      's# android:lStar="[^"]*"##g; /<item name="android:lStar">/d; /<attr name="android:lStar"\/>/d' {} +
    find "$dir/res-aapt" -path '*/values*' -name '*.xml' -exec sed -i -E \
      's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res-aapt" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
done

#!/bin/sh
# Unpacks the AAR libraries, puts their classes beside the app's and links all resources with aapt.
# An R class is made for every AAR's package and for the project's own R packages.
set -e
t=${2:-target}
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res= pk=com.pelvivel.base.ui:com.pelvivel.billing:com.app.ui:com.quaroza.recommendlib
for a in $t/aar/*.aar; do
  d=${a%.aar}
  mkdir -p $d && unzip -oq $a -d $d
  # Robolectric's own AARs (test scope) go beside the tests, the others beside the app's classes
  case ${a##*/} in monitor.aar|espresso-idling-resource.aar) out=$t/test-classes;; *) out=$t/classes;; esac
  [ -f $d/classes.jar ] && unzip -oq $d/classes.jar -d $out -x 'META-INF/*'
  if [ -d $d/res ]; then
    res="$res -S $d/res"
    pk="$pk:$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages "$pk" -I "$1" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s/%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=com.velmetor.cleaner\n' "$PWD" $t "$PWD" > $t/test-classes/com/android/tools/test_config.properties

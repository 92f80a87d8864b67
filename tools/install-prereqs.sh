#!/usr/bin/env bash
# Debian packages the build and the replacement server need besides JDK 17 + Maven:
# aapt (v1) and android-framework-res (the API 29 framework-res.apk that aapt links against),
# and espeak-ng, with which stubs/server makes the read-aloud audio.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v espeak-ng >/dev/null; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res espeak-ng
fi

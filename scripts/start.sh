#!/usr/bin/env bash
# Starts the app: its launcher activity under Robolectric (the host here). Prints what the screen
# shows; on x86_64, where Robolectric's native graphics draw real pixels, also saves
# target/start-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mode=LEGACY
[ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$mode \
  -Dsurefire.useFile=false -DtrimStackTrace=false 2>&1 | grep -v '^\[Robolectric\] WARN'

#!/bin/bash
# Starts the replacement backend and its peers (stubs/server) and the app (MainActivity from its launcher intent, on
# Robolectric) against them, signs in with the sample account and prints the kitchen screen (src/test/.../AppRun.java).
# Usage: stubs/run-app.sh [seconds]  -- keep the app running that long, printing the screen when it changes.
# Needs root (ports 443, 80 and 37) and what README.md's build section installs.
cd "$(dirname "$0")/.." && exec mvn -q test -Dtest=AppRun -Dkds.seconds="${1:-0}"

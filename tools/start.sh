#!/bin/sh
# The start command: tools/start.sh [-Dscreen=<Activity>] [-Dextras='{..}'] [-Dsteps='..'] [...]
# (see README). Builds the app (when a source changed since the last build) and runs it under
# Robolectric through the StartApp launcher.
cd "$(dirname "$0")/.."
if [ ! -f target/.built ] || [ -n "$(find src stubs tools pom.xml -newer target/.built -print -quit)" ]; then
    mvn -q test-compile && touch target/.built || exit 1
fi
exec mvn -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"

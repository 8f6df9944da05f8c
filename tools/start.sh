#!/bin/sh
# The start command: tools/start.sh [-Dscreen=<Activity>] [-Dextras='{..}'] [-Dsteps='..'] [...]
# (see README). Builds the app and runs it under Robolectric through the StartApp launcher.
cd "$(dirname "$0")/.."
exec mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"

#!/bin/sh
# Builds the plug-in (without the tests) and starts the stand-in server's console in run/,
# which reads its lines from standard input (see README.md).
set -e
cd "$(dirname "$0")"
mvn -B -q -Dstyle.color=never -DskipTests package >&2
cd run
exec java -jar ../target/MyArmy-server.jar

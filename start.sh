#!/bin/sh
# Builds the stand-ins and the mod, then starts the stand-in game console in run/ with the mod loaded.
set -e
cd "$(dirname "$0")"
mvn -q -B -f stubs/pom.xml install -DskipTests
mvn -q -B compile
mkdir -p run
cd run
exec java -Djava.util.concurrent.ForkJoinPool.common.parallelism=4 -javaagent:../stubs/target/stubs-1.0.jar -cp "../target/classes:$(cat ../target/classpath.txt)" standin.host.Console

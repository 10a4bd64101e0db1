#!/usr/bin/env bash
# Installs R, the R packages Debian serves, and the stand-in R packages of stubs/R.
set -euo pipefail
cd "$(dirname "$0")"

packages="r-base-core r-cran-rjava r-cran-r.utils r-cran-sp r-cran-sf r-cran-raster r-cran-gstat r-cran-r6
 r-cran-nnls r-cran-foreach r-cran-dplyr r-cran-data.table r-cran-maptools r-cran-biocmanager maven"
missing=$(for p in $packages; do dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep -q 'ok installed' || echo "$p"; done)
if [ -n "$missing" ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
fi

for p in stubs/R/*/; do
    R CMD INSTALL --no-test-load "$p" > /dev/null
done

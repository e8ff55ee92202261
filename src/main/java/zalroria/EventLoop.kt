package zalroria
